package com.torvevia.reports.sdk.builder;

import com.dranetor.reports.common.a_2;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.reports.reportdefinition.cz;
import com.dranetor.reports.reportdefinition.datainterface.j;
import com.dranetor.reports.reportdefinition.fa;
import com.dranetor.reports.reportdefinition.gz;
import com.dranetor.reports.reportdefinition.hc;
import com.dranetor.reports.reportdefinition.x;
import com.dranetor.sdk.occa.report.definition.ReportStyle;
import com.dranetor.sdk.occa.report.document.ConvertDateTimeType;
import com.dranetor.sdk.occa.report.document.IReportDocument;
import com.dranetor.sdk.occa.report.document.IReportOptions;
import com.dranetor.sdk.occa.report.document.ISummaryInfo;
import com.dranetor.sdk.occa.report.document.ReportDocument;
import com.dranetor.sdk.occa.report.document.ReportOptions;
import com.dranetor.sdk.occa.report.document.SummaryInfo;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * Wraps all of the information in the ReportDefinition object
 * into a ReportDocument object.
 */
public class ReportDocumentBuilder extends BaseBuilder
{
    /** Bitmask of parts to skip: 1 database, 2 report definition, 4 data definition */
    private int skipFlags;


    /**
     * Returns an instance of this object
     * @param rd         instance of bg
     * @param skipFlags  bitmask of parts to skip
     * @return an instance of this class
     */
    public static ReportDocumentBuilder create(bg rd,
        int skipFlags)
    {
        return new ReportDocumentBuilder(rd, skipFlags);
    }


    /**
     * Constructor.
     * @param rd
     * @param skipFlags
     */
    private ReportDocumentBuilder(bg rd, int skipFlags)
    {
        super(rd);
        this.skipFlags = skipFlags;
    }


	/**
	 * Moves all of the information from the reportDefinition to
	 * an instance of <code>IReportDocument</code>.
	 *
	 * @return instance of <code>IReportDocument</code>
	 * @throws ReportSDKException thrown on error
	 */
	public IReportDocument buildReportDocument() throws ReportSDKException
	{
		IReportDocument document = new ReportDocument();

		// Determine whether this document is only a summary, or
		// contains more than that.
        boolean isSummaryDoc = report.int_();

        // Set the report version numbers
		document.setMajorVersion(report.V().do_());
		// Major and minor version both come from the same report.V() object.
		document.setMinorVersion(report.V().if_());

		// Store an empty name if the only thing we got was the summary.
		if (isSummaryDoc)
            document.setName("");
		else
            document.setName(report.am());

		// Summary info is attached to summary documents and full documents alike.
		document.setSummaryInfo(buildSummaryInfo(report));

		// Report options are always built, whatever skipFlags holds.
		document.setReportOptions(buildReportOptions(report));

		// Build the database information unless skipped by the flags
		if ((skipFlags & 1) == 0)
		{
		    // Bit 1 clear: build the database. Each part below is built independently, so any mix
		    // of the three bits is allowed.
		    document.setDatabase(
		        DatabaseBuilder.create(report).buildDatabase());
		}

		// Build up the DataDefinition object unless skipped by the flags
		if ((skipFlags & 4) == 0)
		{
		    // Bit 4 clear: build the data definition. The builder receives the document as built
		    // so far.
		    document.setDataDefinition(DataDefinitionBuilder
		        .create(report, document).buildDataDefinition());
		}

		// Build the report definition in a DOM style tree unless skipped by the flags
		if ((skipFlags & 2) == 0)
		{
		    ReportDefinitionBuilder rbc = ReportDefinitionBuilder.create(report);
			// Bit 2 clear: build the report definition tree.
			document.setReportDefinition(rbc.buildReportDefinition());
		}

		// Option 2 is set when al() is positive; option 0x80 is always set.
		int reportDocOptions = 0;
		// Worked example: al() = 3 gives options 0x82, and al() = 0 gives 0x80.
		if (report.al() > 0)
		    reportDocOptions |= 2;

		reportDocOptions |= 0x80;

		document.setOptions(reportDocOptions);

		return document;
	}

    /**
     * Builds up a SummaryInfo object from the information in rd.
     * The returned object will reflect the summary information in
     * the report.
     * @param rd the report
     * @return instance of <code>ISummaryInfo</code>
     */
    private ISummaryInfo buildSummaryInfo(bg rd)
    {
        a_2 si = rd.void_();
        ISummaryInfo summary = new SummaryInfo();
        summary.setAuthor(si.case_());
        summary.setComments(si.a());
        summary.setKeywords(si.do_());
        summary.setSubject(si.if_());
        summary.setTitle(si.long_());
        summary.setIsSavingWithPreview(rd.N());

        return summary;
    }


    /**
     * Builds up an instance of <code>IReportOptions</code> from
     * the corresponding objects from the report definition
     * @param rd report definition helper
     * @return instance of <code>IReportOptions</code>
     */
    private IReportOptions buildReportOptions(bg rd)
    {
        fa brd = rd.ah();
        hc ddo = brd.oI();
        IReportOptions reportOptions = new ReportOptions();

        // ddo is the object from brd.oI(); most options below are read straight from it.
        reportOptions.setCanSelectDistinctRecords(ddo.byte_());
        reportOptions.setConvertDateTimeType(
                convertDateTimeType(ddo.e()));
        reportOptions.setEnableAsyncQuery(ddo.if_());
        reportOptions.setEnableSaveDataWithReport(
            rd.ar());
        reportOptions.setEnableSaveSummariesWithReport(
            rd.ag());
        reportOptions.setEnableSelectDistinctRecords(ddo.new__2());
        reportOptions.setEnableUseIndexForSpeed(ddo.try_());
        reportOptions.setEnablePushDownGroupBy(brd.ob());
        reportOptions.setEnableVerifyOnEveryPrint(ddo.int_());

        x dynamicConfig =
            brd.oR();
        // When there is no dynamic config, the initial data context and report part name are left
        // unset.
        if (dynamicConfig != null)
        {
            reportOptions.setInitialDataContext(dynamicConfig.case_());
            reportOptions.setInitialReportPartName(dynamicConfig.b());
        }

        reportOptions.setReportStyle(reportStyle(brd.ol()));
        // The flag is inverted: case-insensitive SQL data is enabled when ddo.a() is false.
        reportOptions.setEnableUseCaseInsensitiveSQLData(
            !ddo.a());
        // The values from here on are fixed and not read from the report. -1 is used for the
        // cached batch count and the rowset batch size, 100 for browsing records, and
        // Integer.MAX_VALUE for the record limit.
        reportOptions.setCanSetTableLocation(true);
        reportOptions.setNumOfCachedBatches(-1);
        reportOptions.setRowsetBatchSize(-1);
        reportOptions.setRefreshCEProperties(false);
        reportOptions.setErrorOnMaxNumOfRecords(true);
        reportOptions.setNumOfBrowsingRecords(100);
        reportOptions.setMaxNumOfRecords(Integer.MAX_VALUE);

        j dataInterface = brd.oy();
        // With no data interface, dummy data is reported as disabled.
        if (dataInterface != null)
        {
            reportOptions.setEnableUseDummyData(
                dataInterface.byte_());
        }
        else
        {
            reportOptions.setEnableUseDummyData(false);
        }

        reportOptions.setEnableTranslateDOSMemos(false);
        reportOptions.setEnableTranslateDOSStrings(false);

        return reportOptions;
    }


    /**
     * Returns a ConvertDateTimeType constant that coresponds
     * to cdtConvertType.
     * @param cdtConvertType
     * @return a constant from class ConvertDateTimeType
     */
    private ConvertDateTimeType convertDateTimeType(
        cz cdtConvertType)
    {
        ConvertDateTimeType retVal = null;

        // Codes 0, 1 and 2 map one-to-one onto the three SDK constants.
        switch (cdtConvertType.a())
        {
            case 0:
                retVal = ConvertDateTimeType.toString;
                break;
            case 1:
                retVal = ConvertDateTimeType.toDate;
                break;
            case 2:
                retVal = ConvertDateTimeType.keepDateTimeType;
                break;
            default:
                // For an unknown code the assertion fires; if the assertion helper returns, the
                // code falls back to the same value as code 2, so the result is never null.
                com.dranetor.reports.common.k.b.a(false,
                    "Cannot map unknown ConvertDateTime type");
                retVal = ConvertDateTimeType.keepDateTimeType;
                break;
        }

        return retVal;
    }


    /**
     * Returns the constant from class ReportStyle that maps
     * to <code>rptStyle</code>.
     * @param rptStyle report style from the report definition
     * @return the ReportStyle constant that 'matches'
     */
    private ReportStyle reportStyle(gz rptStyle)
    {
        // Supporting only the default
        return ReportStyle.none;
    }
}
