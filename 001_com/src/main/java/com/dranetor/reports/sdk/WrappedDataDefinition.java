package com.dranetor.reports.sdk;

import com.dranetor.sdk.occa.report.data.Fields;

/**
 * Exposes only the parameter fields of the wrapped definition. Each call reads through to it;
 * nothing is cached.
 */
class WrappedDataDefinition implements IDataDefinition 
{
	
	/**The wrapped data definition
	 */
	com.dranetor.sdk.occa.report.data.IDataDefinition dataDefinition;
	
	/**
	 * Constructor
	 * @param dataDefinition the data definition to wrap
	 */
	WrappedDataDefinition( com.dranetor.sdk.occa.report.data.IDataDefinition dataDefinition )
	{
		this.dataDefinition = dataDefinition;
	}
	
	/**
	 * @see IDataDefinition#getParameterFields()
	 */
	public Fields getParameterFields()
	{
		return dataDefinition.getParameterFields();
	}
	
	
}
