package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.Alerts;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.GroupPath;
import com.dranetor.sdk.occa.report.data.IFilter;
import com.dranetor.sdk.occa.report.data.IGroupPath;
import com.dranetor.sdk.occa.report.data.IRowsetMetaData;
import com.dranetor.sdk.occa.report.data.ISpecialField;
import com.dranetor.sdk.occa.report.data.SpecialField;
import com.dranetor.sdk.occa.report.data.SpecialFieldType;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.xml.serialization.IXMLSerializable;

import java.util.EventObject;

/**
 * Controller for performing searches.
 */
public class SearchController extends BaseController
{
	/** Reference to RowsetController. */
	private RowsetController rowsetController = null;

	/**
	 * Creates a new SearchController. 
	 */
	SearchController()
	{
	}

	/*
	 * Creates a search result cursor.
	 * @param groupPath the group path to search in; null means the whole report.
	 * @param metaData defines the columns for which results are required.
	 * @param filter the search condition.
	 * @return  A cursor.
	 */
	public SearchResultCursor createCursor(
		IGroupPath groupPath,
		IRowsetMetaData metaData,
		IFilter filter,
		boolean lazyLoading)
		throws ReportSDKException
	{
		verifyState();

		if (metaData == null)
		{
			throw new IllegalArgumentException();
		}

		// The two special fields are appended to the Fields returned by metaData.getDataFields().
		Fields fields = metaData.getDataFields();

		// Add recordGroupPath to the metadata
		ISpecialField groupPathField = new SpecialField();
		groupPathField.setSpecialType(SpecialFieldType.recordGroupPath);
		fields.add(groupPathField);

		// Add recordKey to the metadata
		ISpecialField keyField = new SpecialField();
		keyField.setSpecialType(SpecialFieldType.recordKey);
		fields.add(keyField);

		// A null path is replaced by an empty GroupPath, which the method description gives as the
		// whole report.
		if (groupPath == null)
		{
			groupPath = new GroupPath();
		}

		SearchResultCursor cursor =
			rowsetController.createSearch(
					groupPath,
					filter,
					fields,
					rowsetController.getRowsetBatchSize(),
					lazyLoading).createCursor();

		// The result is discarded. The call is made only so the cursor's rowset is loaded before
		// the cursor is returned.
		cursor.getRowset();

		return cursor;

	}

	/*
	 * Handles the specified controller event; nothing to do here.
	 * @param listener a controller listener.
	 * @param eventObject the event.
	 */
	void handleEvent(ControllerListener listener, EventObject eventObject)
		throws ReportSDKException
	{
	}

	/**
	 * Gets all of the triggered alerts for the report.
	 */
	public Alerts getTriggeredAlerts() throws ReportSDKException
	{
		do_triggeredAlertsPreliminaries();
		// request 273 returns the triggered alerts
		IXMLSerializable result =
			sendRequest(
				273,
				0,
				null).getResultObj();

		// When the server sends no result object, this returns null rather than an empty Alerts.
		if (result == null)
			return null;
		else
			return (Alerts) result;
	}

	/**
	 * Sets the RowsetController.
	 * @param value a RowsetController object.
	 */
	void setRowsetController(RowsetController value)
	{
		rowsetController = value;
	}

	private void do_triggeredAlertsPreliminaries() throws ReportSDKException
	{
		verifyState();
	}
}
