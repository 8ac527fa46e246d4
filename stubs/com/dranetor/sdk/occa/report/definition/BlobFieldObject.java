// Stand-in for the reporting SDK's blob field object, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class BlobFieldObject implements IGraphicObject {}
