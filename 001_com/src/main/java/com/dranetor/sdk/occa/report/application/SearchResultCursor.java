/*
 * Presents a search result that arrives in fixed-size record batches as one cursor over absolute
 * record positions. Every move method funnels into seekTo. seekTo either steps within the
 * currently loaded batch, or asks the RowsetSource for further batches, re-reads the rowset and
 * opens a read-only cursor on the target batch. Position, batch index, offset and the loaded
 * batch's record count are shared state that seekTo updates together. Until the source reports a
 * total, the record count is estimated from the batches fetched so far, so EOF checks and moveLast
 * depend on how much has been fetched.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.data.CursorType;
import com.dranetor.sdk.occa.report.data.FetchedRecordCountInfo;
import com.dranetor.sdk.occa.report.data.ICursor;
import com.dranetor.sdk.occa.report.data.IRecordBatch;
import com.dranetor.sdk.occa.report.data.IRowset;
import com.dranetor.sdk.occa.report.data.IRowsetMetaData;
import com.dranetor.sdk.occa.report.data.Record;
import com.dranetor.sdk.occa.report.data.RecordBatch;
import com.dranetor.sdk.occa.report.data.RecordBatches;
import com.dranetor.sdk.occa.report.data.Rowset;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

public class SearchResultCursor implements ICursor {

    private RecordBatches batches = null;
    private RowsetSource rowsetSource = null;
    private IRowset rowset = null;
    /**
     * Replaced by a fresh Record on every batch change, and then by the record of the new batch
     * cursor when one could be created.
     */
    private Record currentRecord = new Record();

    /**
     * Cursor over the loaded batch; seekTo moves it directly when the target stays inside that
     * batch.
     */
    private ICursor batchCursor = null;

    /**
     * Records per batch as reported by the rowset; target / batchSize gives the batch and target %
     * batchSize the offset within it.
     */
    private int batchSize = -1;
    private int batchIndex = -1;

    private int offsetInBatch = -1;

    // absolute position of the current record, -1 when not positioned
    private int position = -1;

    /**
     * Set once the rowset reports its total; from then on totalCount is no longer re-estimated.
     */
    private boolean totalKnown = false;

    // number of records in the currently loaded batch
    private int batchRecordCount = -1;

    /**
     * Either the reported total or, while unknown, batches fetched times batchSize, e.g. 3 batches
     * of 100 give 300.
     */
    private int totalCount = -1;

    // true until the cursor has been positioned for the first time
    private boolean firstAccess = true;

    /*package*/
    SearchResultCursor(RowsetSource rowsetSource) {
        // A source without a rowset yet gets an empty Rowset so batches and batchSize can still be
        // read.
        this.rowsetSource = rowsetSource;
        this.rowset = this.rowsetSource.getRowset();
        if(this.rowset == null) {
            this.rowset = new Rowset();
        }
        this.batches = this.rowset.getRecordBatches();
        this.batchSize = this.rowset.getBatchSize();
    }

    public int getCurrentRecordNumber() {
        // Example: batchSize 100, batchIndex 2 and offsetInBatch 5 give record 205.
        return this.batchIndex * this.batchSize + this.offsetInBatch;
    }

    public Record getCurrentRecord() {
        return this.currentRecord;
    }

    public IRowsetMetaData getRowsetMetaData() {
        // Reads metadata from the source's current rowset rather than the cached one.
        return this.rowsetSource.getRowset().getMetaData();
    }

    public boolean isEOF() throws ReportSDKException {
        // Not positioned counts as EOF; with an unknown total, a positioned cursor is never at
        // EOF.
        return this.position < 0 ? true : (this.totalKnown ? this.position >= this.totalCount : false);
    }

    public void moveFirst() throws ReportSDKException {
        this.seekTo(0);
    }

    public void moveLast() throws ReportSDKException {
        // With the total unknown, seeking to Integer.MAX_VALUE fetches every remaining batch, so
        // totalCount is settled before seeking to the last record.
        if(!this.totalKnown) {
            this.seekTo(Integer.MAX_VALUE);
        }
        this.seekTo(this.totalCount - 1);
    }

    public boolean moveNext() throws ReportSDKException {
        // On first access position is -1, so this falls through to seekTo(0). Afterwards, being
        // unpositioned or on the last known record parks the cursor at totalCount and reports
        // false.
        if(!this.firstAccess && (this.position < 0 || this.totalKnown && this.position >= this.totalCount - 1)) {
            this.position = this.totalCount;
            return false;
        } else {
            return this.seekTo(this.position + 1);
        }
    }

    public boolean movePrevious() throws ReportSDKException {
        // Moving back from the first record leaves the cursor unpositioned at -1 and reports
        // false.
        if(!this.firstAccess && this.position <= 0) {
            this.position = -1;
            return false;
        } else {
            return this.seekTo(this.position - 1);
        }
    }

    public boolean moveTo(int index) throws ReportSDKException {
        if(index < 0) {
            throw new IllegalArgumentException();
        } else if(!this.firstAccess && this.position < 0) {
            return false;
        } else {
            this.seekTo(index);
            // seekTo clamps past-the-end targets to the last record, so a position short of index
            // means the index does not exist; the cursor is then reset to unpositioned.
            if(this.position < index) {
                this.position = -1;
                this.offsetInBatch = -1;
                this.batchRecordCount = -1;
                return false;
            } else {
                // Returns whether further records may follow, not merely that the move succeeded;
                // with 10 known records, moveTo(9) lands but returns false.
                return !this.totalKnown || this.position < this.totalCount - 1;
            }
        }
    }

    private boolean seekTo(int target) throws ReportSDKException {
        int newOffset = -1;
        boolean inCurrentBatch = false;
        // The fast path needs a loaded, non-empty batch; a target of Integer.MAX_VALUE always
        // takes the fetching path.
        if(this.batchRecordCount > 0) {
            if(target == Integer.MAX_VALUE) {
                inCurrentBatch = false;
                newOffset = Integer.MAX_VALUE;
            } else {
                if(!this.isEOF()) {
                    // Translates the absolute move into the loaded batch: at position 105 with
                    // offset 5, target 108 gives offset 8. At EOF the offset stays -1, which
                    // forces the fetching path.
                    newOffset = this.offsetInBatch + target - this.position;
                }
                inCurrentBatch = newOffset >= 0 && newOffset < this.batchRecordCount;
            }
        }
        boolean found;
        if(!inCurrentBatch) {
            try {
                // Batch that must be loaded for the target, e.g. target 250 with batchSize 100
                // needs batch 2.
                int targetBatch = target / this.batchSize;
                int neededBatch = targetBatch;
                int lastBatch = this.batches.size() - 1;
                // fetch further batches until the needed one is loaded or no more are available
                while(lastBatch < neededBatch && this.rowsetSource.fetchNextBatch()) {
                    ++lastBatch;
                }
                // The rowset, its batches and batchSize are read again after fetching rather than
                // reused from before.
                this.rowset = this.rowsetSource.getRowset();
                this.batches = this.rowset.getRecordBatches();
                this.batchSize = this.rowset.getBatchSize();
                int batchCount = this.batches.size();
                if(targetBatch >= batchCount) {
                    // Targets beyond the fetched batches fall back to the last batch; with no
                    // batches at all this gives -1.
                    targetBatch = batchCount - 1;
                }
                if(!this.totalKnown) {
                    if(this.rowset.getIsTotalRecordKnown()) {
                        this.totalCount = this.rowset.getTotalRecordCount();
                        this.totalKnown = true;
                    } else {
                        this.totalCount = batchCount * this.batchSize;
                    }
                }
                // A target past the known or estimated end is clamped to the last record and
                // reported as not found.
                if(target >= this.totalCount) {
                    target = this.totalCount - 1;
                    found = false;
                } else {
                    found = true;
                }
                int offset = target % this.batchSize;
                int recordCount = 0;
                // Leaves recordCount at 0 when there is no batch, which disables the fast path on
                // the next seek.
                if(batchCount > targetBatch) {
                    recordCount = ((RecordBatch)this.batches.getRecordBatch(targetBatch)).getRecordCount();
                }
                this.batchIndex = targetBatch;
                this.position = target;
                this.offsetInBatch = offset;
                this.batchRecordCount = recordCount;
                this.batchCursor = null;
                this.currentRecord = new Record();
                if(targetBatch >= 0) {
                    IRecordBatch recordBatch = this.batches.getRecordBatch(targetBatch);
                    if(recordBatch != null) {
                        // The read-only cursor starts at 0 and is then moved to the in-batch
                        // offset.
                        this.batchCursor = recordBatch.createCursor(CursorType.readOnly, 0);
                        if(this.batchCursor != null) {
                            this.currentRecord = this.batchCursor.getCurrentRecord();
                            this.batchCursor.moveTo(this.offsetInBatch);
                        }
                    }
                }
            } catch(IndexOutOfBoundsException e) {
                // On an out-of-range access the seek reports false and leaves firstAccess
                // unchanged.
                return false;
            }
        } else {
            this.offsetInBatch = newOffset;
            this.batchCursor.moveTo(this.offsetInBatch);
            this.position = target;
            found = true;
        }
        this.firstAccess = false;
        return found;
    }

    public int getRecordCount(FetchedRecordCountInfo info) {
        // Reports the rowset's own total and flag, not the estimate kept in totalCount.
        info.setIsTotalRecordsKnown(this.rowset.getIsTotalRecordKnown());
        return this.rowset.getTotalRecordCount();
    }

    public IRowset getRowset() {
        return this.rowset;
    }

    @Override
    public void addNew() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void delete() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getIsTotalRecordKnown() {
        return this.totalKnown;
    }
}
