package com.dranetor.sdk.occa.report.application;

import com.dranetor.client.helper.SDKResourceManager;
import com.dranetor.sdk.occa.report.data.CursorType;
import com.dranetor.sdk.occa.report.data.FetchedRecordCountInfo;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.GroupPath;
import com.dranetor.sdk.occa.report.data.ICursor;
import com.dranetor.sdk.occa.report.data.IField;
import com.dranetor.sdk.occa.report.data.IGroupPath;
import com.dranetor.sdk.occa.report.data.IRecordBatch;
import com.dranetor.sdk.occa.report.data.IRowsetMetaData;
import com.dranetor.sdk.occa.report.data.Record;
import com.dranetor.sdk.occa.report.data.RecordBatch;
import com.dranetor.sdk.occa.report.data.RecordBatches;
import com.dranetor.sdk.occa.report.data.Rowset;
import com.dranetor.sdk.occa.report.data.RowsetMetaData;
import com.dranetor.sdk.occa.report.data.SpecialField;
import com.dranetor.sdk.occa.report.data.SpecialFieldType;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Cursor object that provides field data access.
 */
public class RowsetCursor implements ICursor
{

	private GroupPath groupPath = null;
	private RowsetController rowsetController = null;
	private Rowset rowset = null;
	private RowsetMetaData metaData = null;
	private RecordBatches recordBatches = null;
	private RowsetMetaData cursorMetaData = null;
	/**
	 * A single record object is reused for every position. Its content changes as the cursor
	 * moves.
	 */
	private RowsetCursorRecord currentRecord = new RowsetCursorRecord();
	/**
	 * A value of -1 in these counters means no batch or record is loaded yet.
	 */
	private int batchOffset = -1;
	private int currentRecordNumber = -1;
	private int currentBatchSize = -1;
	private int totalRecordCount = -1;
	private boolean isTotalRecordKnown = false;
	/**
	 * Loading is deferred: the first access that checks this flag calls reload.
	 */
	private boolean needsReload = true;
	private int reportPathIndex = -1;
	/**
	 * A value of -1 means batch caching is off. setNumOfCachedBatches maps every value of 0 or
	 * less to -1.
	 */
	private int numOfCachedBatches = -1;
	private LinkedList cachedBatchIndexes = new LinkedList();
	private String reportPath = null;
	private ICursor batchCursor = null;

	RowsetCursor()
	{
	}

	/**
	 * Add new record - not supported.
	 */
	public void addNew()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Delete current record - not supported.
	 */
	public void delete()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Get current record.
	 * @return current record, or null at EOF
	 */
	public Record getCurrentRecord()
	{
		if (isEOF())
		{
			return null;
		}
		else
		{
			return currentRecord;
		}
	}

	/**
	 * Get the current record number.
	 * @return the current record number
	 * @throws ReportSDKException
	 */
	public int getCurrentRecordNumber() throws ReportSDKException
	{
		if (needsReload)
		{
			reload();
		}
		return currentRecordNumber;
	}

	/**
	 * Get IGroupPath of this record set.
	 * @return IGroupPath 
	 * @see com.dranetor.sdk.occa.report.data.IGroupPath
	 */
	public IGroupPath getGroupPath()
	{
		return groupPath;
	}

	/**
	 * Is total numbers of records known by this rowset.
	 * @return total numbers of records known by this rowset
	 */
	public boolean getIsTotalRecordKnown()
	{
		return isTotalRecordKnown;
	}

	/**
	 * Get the IRowsetMetaData of this this rowset.
	 * @return IRowsetMetaData
	 */
	public RowsetMetaData getMetaData()
	{
		return metaData;
	}

	/**
	 * Number of record batches that cursor should cache.
	 * @return number of record batches that cursor should cache
	 */
	public int getNumOfCachedBatches()
	{
		return numOfCachedBatches;
	}

	/**
	 * Get numbers of records and is total numbers of records known in this rowset.
	 * @param   recInfo   FetchedRecordCountInfo object
	 * @return  Total number of records (And whether that number is actual or minimum)
	 */
	public int getRecordCount(FetchedRecordCountInfo recInfo)
	{
		// A failed reload is swallowed here. If no load ever succeeded, the count is -1.
		try
		{
			if (needsReload)
			{
				reload();
			}
		} catch (ReportSDKException ex)
		{
			// a failed reload is ignored; the current counts are returned
		}
		recInfo.setIsTotalRecordsKnown(this.isTotalRecordKnown);
		return this.totalRecordCount;
	}

	/**
	 * Get the Rowset to which this cursor applies
	 * @return Rowset
     * @throws ReportSDKException
	 */
	public Rowset getRowset() throws ReportSDKException
	{

		if (needsReload)
		{
			reload();
		}
		return rowset;
	}

	/**
	 * Get the RowsetController 
	 * @return RowsetController
	 */
	public RowsetController getRowsetController()
	{
		return rowsetController;
	}

	/**
	 * Return true when there is no more record.
	 * @return   true when it is the end of records.
	 */
	public boolean isEOF()
	{
		// Position -1 counts as EOF. While the total is unknown, no position past the start is
		// treated as EOF.
		if (currentRecordNumber < 0
			|| (isTotalRecordKnown && currentRecordNumber >= totalRecordCount))
		{
			return true;
		}
		return false;
	}

	/**
	 * Navigate to first record.
	 * @throws ReportSDKException
	 */
	public void moveFirst() throws ReportSDKException
	{

		// reload already positions the cursor at record 0, so loadRecord is only needed when no
		// reload happened.
		if (needsReload)
		{
			reload();
		} else
		{
			loadRecord(0);
		}
	}

	/**
	 * Navigate to last record.
	 * @throws ReportSDKException
	 */
	public void moveLast() throws ReportSDKException
	{
		if (needsReload)
		{
			reload();
		}
		// With a known total of 0 the cursor does not move. With an unknown total,
		// Integer.MAX_VALUE makes loadRecord clamp to the last record fetched.
		if (isTotalRecordKnown)
		{
			if (totalRecordCount > 0)
			{
				loadRecord(totalRecordCount - 1);
			}
		} else
		{
			// don't know how many; just want last batch
			loadRecord(Integer.MAX_VALUE);
		}
	}

	/**
	 * Moves the cursor to the next record.
	 * @return  true if the cursor is moved to a position on an record 
	 *          false if there are no more records
	 * @throws ReportSDKException
	 */
	public boolean moveNext() throws ReportSDKException
	{

		if (needsReload)
		{
			reload();
		}
		if (currentRecordNumber < 0
			|| (isTotalRecordKnown
				&& currentRecordNumber >= totalRecordCount - 1))
		{
			// Past the end, the position becomes totalRecordCount. When the total is unknown, a
			// position of -1 stays -1.
			if (isTotalRecordKnown)
			{
				currentRecordNumber = totalRecordCount;
			}
			return false;
		}
		loadRecord(currentRecordNumber + 1);
		return true;
	}

	/**
	 * Moves cursor to previous record.
	 * @return  true if the cursor is moved to a position on an record 
	 *          false if there are no more records
	 * @throws ReportSDKException
	 */
	public boolean movePrevious() throws ReportSDKException
	{

		if (needsReload)
		{
			reload();
		}

		// Stepping back from record 0 sets the position to -1, which is the before-start EOF
		// state.
		if (currentRecordNumber <= 0)
		{
			currentRecordNumber = -1;
			return false;
		}
		loadRecord(currentRecordNumber - 1);
		return true;
	}

    /**
     * Moves cursor to the specified record.  The specified record becomes the current record.
     * 
     * @param recordNo record number to which cursor is moved
     * @return  true if the cursor is moved to a position on an record 
     *          false if there are no more records
     * @throws ReportSDKException
     */
	public boolean moveTo(int recordNo) throws ReportSDKException
	{
		if (needsReload)
		{
			reload();
		}

		if (recordNo < 0)
		{
			return false;
		}
		loadRecord(recordNo);
		// loadRecord clamps to the last record, so a lower position than requested means recordNo
		// was past the end.
		if (currentRecordNumber < recordNo)
		{
			// out of range; back to EOF (just before beginning)
			currentRecordNumber = -1;
			batchOffset = -1;
			currentBatchSize = -1;
			return false;
		}
		// On the last known record the cursor is positioned there, but the method still returns
		// false.
		if (isTotalRecordKnown && currentRecordNumber >= totalRecordCount - 1)
		{
			return false;
		}
		return true;
	}

    /**
     * Loads state variables to the specified record.
     * Uses batch cursor if the record lies in the current batch.
     * @param recordNo the record number to load
     * @return true if recordNo is within range, false if out of range
     * @throws ReportSDKException
     */
	private boolean loadRecord(int recordNo) throws ReportSDKException
	{
		boolean returnValue = true;
		boolean stayInBatch = false;
		int newBatchOffset = 0;

		// If we have a batch loaded, check whether the record is still in that
		// batch:  it is if the rowset is not EOF and the offset is not negative
		// and not beyond the current batch.
		if (currentBatchSize > 0)
		{
			// Integer.MAX_VALUE always forces a fetch, so that the last batch gets loaded.
			if (recordNo == Integer.MAX_VALUE)
			{
				// (moveLast)
				stayInBatch = false;
				newBatchOffset = Integer.MAX_VALUE;
			} else if (!isEOF())
			{
				// For example, with batchOffset 3, currentRecordNumber 103 and recordNo 105, the
				// new offset is 5. The cursor stays in the batch only if 5 is less than
				// currentBatchSize.
				newBatchOffset =
					batchOffset + (recordNo - currentRecordNumber);
				if (newBatchOffset >= 0 && newBatchOffset < currentBatchSize)
				{
					stayInBatch = true;
				}
			}
		}

		if (!stayInBatch)
		{
			// first, get the rowset filled up to the desired record
			// for this group node
			rowsetController.fetchRecordBatches(groupPath, rowset, recordNo);

			int batchRecordCount = rowsetController.getRowsetBatchSize();
			// The batch size must be positive because it is used as a divisor below.
			if (batchRecordCount <= 0)
			{
				Object[] params = { String.valueOf(batchRecordCount)};
				ReportSDKException.throwReportSDKException(
					-2147467259,
					SDKResourceManager.getStringWithParams(
						"Error_InvalidBatchSize",
						rowsetController.getLocale(),
						params));
			}

			RecordBatches recordBatches = rowset.getRecordBatches();
			int batchCount = recordBatches.size();

			// Determine total number of records, and whether that number is actual or minimum
			if (!isTotalRecordKnown)
			{
				if (rowset.getIsTotalRecordKnown())
				{
					totalRecordCount = rowset.getTotalRecordCount();
					isTotalRecordKnown = true;
				} else
				{
					// While the total is unknown, this is only a minimum. For example, 4 fetched
					// batches of 50 give 200.
					totalRecordCount = batchCount * batchRecordCount;
				}
			}

			// With 0 records, recordNo becomes -1. The batch index is then 0 under Java division,
			// and the total check below skips cursor creation, leaving the cursor at EOF.
			if (recordNo >= totalRecordCount)
			{
				// flag EOF but return position last record
				recordNo = totalRecordCount - 1;
				returnValue = false;
			}

			// Determine which batch & offset correspond to recordNo
			int batchIndex = recordNo / batchRecordCount;
			int rowsetOffset = recordNo % batchRecordCount;
			int batchSize = 0;

			// last batch may be short or else doesn't exist yet
			if (batchCount > batchIndex)
			{
				RecordBatch batch =
					(RecordBatch) recordBatches.get(batchIndex);
				batchSize = batch.getRecordCount();
			}

			// preset some state vars in case errors occur downstream
			currentRecordNumber = recordNo;
			batchOffset = rowsetOffset;
			currentBatchSize = batchSize;
			batchCursor = null;

			if (batchIndex >= 0 && totalRecordCount > 0)
			{
				IRecordBatch recordBatch =
					recordBatches.getRecordBatch(batchIndex);

				if (recordBatch != null)
				{
					// create a read-only cursor over the batch
					batchCursor =
						recordBatch.createCursor(CursorType.readOnly, 0);

					if (batchCursor != null)
					{
						currentRecord.setRecord(batchCursor.getCurrentRecord());
						batchCursor.moveTo(batchOffset);
					}
				}

				// cacheBatch must be last since it could throw exceptions,
				// leaving current record variables hanging
				cacheBatch(batchIndex);
			}
		} else
		{
			// adjust batch cursor to the record in same batch
			batchOffset = newBatchOffset;
			batchCursor.moveTo(batchOffset);
			currentRecordNumber = recordNo;
		}

		return returnValue;
	}

    /**
     * Adds a batch index to the cache
     * @param batchIndex the index value to add
     * @throws ReportSDKException
     */
	private void cacheBatch(int batchIndex) throws ReportSDKException
	{
		if (numOfCachedBatches > 0)
		{
			// The newest index goes last. trimBatchCache treats the last entry as the current
			// batch.
			cachedBatchIndexes.add(new Integer(batchIndex));
			trimBatchCache();
		}
	}

    /**
     * Creates a new rowset with the cursor's metadata and moves to the first record
     * @throws ReportSDKException
     */
	void reload() throws ReportSDKException
	{

		needsReload = false;
		isTotalRecordKnown = true;
		totalRecordCount = 0;
		rowset = null;
		recordBatches = null;

		// create a rowset with the correct group path
		rowset =
			(Rowset) rowsetController.createRowset(groupPath, cursorMetaData);
		if (rowset != null)
		{
			recordBatches = rowset.getRecordBatches();
		}

		currentRecordNumber = -1;
		batchOffset = -1;
		currentBatchSize = -1;
		// The total must be unknown again so that loadRecord takes the count from the new rowset.
		isTotalRecordKnown = false;
		totalRecordCount = -1;
		// Loading record 0 means a reload always leaves the cursor on the first record.
		loadRecord(0);
	}

	/**
	 * Set the GroupPath to which this cursor refers to 
	 * @param groupPath the IGroupPath to set to this cursor
	 */
	void setGroupPath(IGroupPath groupPath)
	{
		this.groupPath = (GroupPath) groupPath;
		needsReload = true;
	}

	/**
	 * Set the RowsetMetaData to this cursor
	 * @param metaData the IRowsetMetaData to set to this cursor
	 */
	void setMetaData(IRowsetMetaData metaData)
	{
		this.metaData = (RowsetMetaData) metaData;
		this.cursorMetaData = null;
		this.reportPathIndex = -1;

		if (this.metaData != null)
		{
			// prepare metadata for the data cursor by removing the special field
			// used to deliver report path
			Fields srcFields = this.metaData.getDataFields();
			// Only the copy loses the report path field. metaData keeps it, and reportPathIndex is
			// that field's position in the full list, so the record can supply the value at that
			// position.
			Fields destFields = (Fields) srcFields.clone(false);
			cursorMetaData =
				(RowsetMetaData) this.metaData.clone(false);
			cursorMetaData.setDataFields(destFields);

			IField field;
			int numFields = srcFields.size();
			for (int i = 0; i < numFields; i++)
			{
				field = srcFields.getField(i);
				if (field instanceof SpecialField
					&& ((SpecialField) field).getSpecialType()
						== SpecialFieldType.reportPath)
				{
					reportPathIndex = i;
					currentRecord.setReportPath(
						reportPathIndex,
						reportPath);
					// The copy has the same order as the source, so index i is the same field.
					// Only the first report path field is removed.
					destFields.remove(i);
					break;
				}
			}
		}
		needsReload = true;
	}

	/**
	 * Set number of record batches that cursor should cache
	 * @param numOfCachedBatches   number of record batches that cursor should cache
	 * @throws ReportSDKException
	 */
	public void setNumOfCachedBatches(int numOfCachedBatches)
		throws ReportSDKException
	{

		// Zero and negative values both mean off, so 0 and -5 are treated as equal to -1.
		if (numOfCachedBatches <= 0)
		{
			numOfCachedBatches = -1;
		}
		if (this.numOfCachedBatches == numOfCachedBatches)
		{
			return;
		}

		int oldValue = this.numOfCachedBatches;
		this.numOfCachedBatches = numOfCachedBatches;

		// With no rowset loaded yet, only the new limit is stored.
		if (rowsetController == null || rowset == null)
		{
			return;
		}
		// Nothing was tracked while caching was off. The last N batches are kept and earlier ones
		// are released. For example, with 10 batches and N=3, batches 0 to 6 are released and 7 to
		// 9 are tracked.
		if (oldValue <= 0)
		{
			// first clear our memory of which batches are cached
			cachedBatchIndexes.clear();
			ArrayList rowsetRecordBatches =
				rowset.getRecordBatches();
			if (rowsetRecordBatches != null)
			{
				int batchCount = rowsetRecordBatches.size();
				int startIndexToUncache =
					Math.max(0, batchCount - this.numOfCachedBatches);
				int i;
				for (i = 0; i < startIndexToUncache; i++)
				{
					rowsetController.releaseRecordBatch(rowset, i);
				}
				for (i = startIndexToUncache; i < batchCount; i++)
				{
					cachedBatchIndexes.add(new Integer(i));
				}
			}
		} else
		{
			if (this.numOfCachedBatches < 0)
			{
				// caching is switched off; forget which batches are cached
				cachedBatchIndexes.clear();
			} else
			{
				trimBatchCache();
			}
		}
	}

	void setRowsetController(RowsetController value)
	{
		rowsetController = value;
		needsReload = true;
		if (rowsetController != null)
		{
			// The path is pushed into the record only if setMetaData has already found the field.
			// Otherwise setMetaData pushes it later, so the two setters can be called in either
			// order.
			reportPath =
				(String) rowsetController.getSpecialFieldValue(
					SpecialFieldType.reportPath);
			if (reportPathIndex >= 0)
			{
				currentRecord.setReportPath(reportPathIndex, reportPath);
			}
		}
	}

    /**
     * Reduces the number of cached indexes to the number maintained by the cursor.
     * @throws ReportSDKException
     */
	private void trimBatchCache() throws ReportSDKException
	{
		if (numOfCachedBatches <= 0 || cachedBatchIndexes.isEmpty())
		{
			//no need to trim
			return;
		}
		// The current batch is never released, though its entry may still be dropped from the
		// list. For example, with a limit of 2 and entries [4, 5, 5], batch 4 is released.
		int currentBatchIndex = ((Integer)cachedBatchIndexes.getLast()).intValue();
		while (cachedBatchIndexes.size() > numOfCachedBatches)
		{
			int oldestIndex = ((Integer)cachedBatchIndexes.getFirst()).intValue();
			if (oldestIndex != currentBatchIndex)
			{
				// ask the controller to release the oldest batch,
				// unless it is the current one
				rowsetController.releaseRecordBatch(rowset, oldestIndex);
			}
			cachedBatchIndexes.removeFirst();
		}
	}
}
