// Stand-in for the reporting SDK's map object, which is not in the repository.
package com.dranetor.sdk.occa.report.definition;

public class MapObject implements IMapObject {}
