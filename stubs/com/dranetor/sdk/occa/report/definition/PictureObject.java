// Stand-in for the reporting SDK's picture object, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class PictureObject implements IGraphicObject {}
