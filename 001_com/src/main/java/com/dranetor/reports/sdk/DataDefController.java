package com.dranetor.reports.sdk;

/**
 *  The DataDefController class provides methods for accessing and affecting
 *  the data definition objects that are used by a report document.
 */
 
public class DataDefController
{
	private ParameterFieldController parameterFieldController;
	private IDataDefinition	dataDefinition;
	
	/**
	 * Create a controller for the parameter fields and data definition
	 * objects of the report source.
	 * 
	 * @param aAppDataDefController the application data definition controller to wrap
	 */	
	DataDefController( com.dranetor.sdk.occa.report.application.DataDefController aAppDataDefController )
	{
		// Both wrappers are built once here, so every getter call returns the same instance for
		// the life of this controller.
		parameterFieldController = new ParameterFieldController( aAppDataDefController.getParameterFieldController() );
		dataDefinition = new WrappedDataDefinition( aAppDataDefController.getDataDefinition() );
	}
	
	/**
	 * @return a controller for the report's parameter fields
	 */
	public ParameterFieldController getParameterFieldController()
	{
		return parameterFieldController;
	}
	
	/**
	 * @return the data definition object that can be used to associate parameter fields with the report
	 */
	public IDataDefinition getDataDefinition()
	{
		return dataDefinition;
	}
}
