// Stand-in for the reporting SDK's line object, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class LineObject implements IDrawingObject {}
