package com.torvevia.reports.sdk.builder;

import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.reports.reportdefinition.dp;
import com.dranetor.reports.reportdefinition.fa;
import com.dranetor.reports.reportdefinition.gl;
import com.dranetor.sdk.occa.report.data.DataDefinition;
import com.dranetor.sdk.occa.report.data.Group;
import com.dranetor.sdk.occa.report.data.Groups;
import com.dranetor.sdk.occa.report.data.IDataDefinition;
import com.dranetor.sdk.occa.report.document.IReportDocument;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/**
 * Builds an instance of <code>IDataDefinition</code> form the
 * information in the bg instance.
 */
class DataDefinitionBuilder extends BaseBuilder
{
    /** Available only to internal methods */
    private IReportDocument document = null;


    /**
     * Create an instance of <code>DataDefinitionBuilder</code>
     * @param rd
     * @param document
     * @return instance of <code>DataDefinitionBuilder</code>
     */
    static DataDefinitionBuilder create(bg rd,
        IReportDocument document)
    {
        return new DataDefinitionBuilder(rd, document);
    }


    /**
     * Constructor
     * @param rd
     * @param document
     */
    private DataDefinitionBuilder(bg rd,
        IReportDocument document)
    {
        super(rd);
        this.document = document;
    }


    /**
     * Returns the data definition held by the report
     * document as an instance of <code>IDataDefinition</code>.
     * @return the data definition
     * @throws ReportSDKException
     */
    IDataDefinition buildDataDefinition() throws ReportSDKException
    {
        IDataDefinition dataDefinition = new DataDefinition();

        // The false flag is passed through to ParameterBuilder.create unchanged.
        ParameterBuilder parmBuilder = ParameterBuilder.create(
        	report, false);
        dataDefinition.setParameterFields(parmBuilder.buildParameterFields());

        FormulaBuilder formulaBuilder = FormulaBuilder.create(report);
        dataDefinition.setFormulaFields(formulaBuilder.buildFormulaFields());
        dataDefinition.setGroups(buildGroups());
        // buildFilter(false) gives the record filter and buildFilter(true) the group filter.
        dataDefinition.setRecordFilter(
            formulaBuilder.buildFilter(false));
        dataDefinition.setGroupFilter(
            formulaBuilder.buildFilter(true));

        return dataDefinition;
    }


    /**
     * Returns the groups defined in the report as
     * a Groups collection, one empty Group per report group.
     * @return Groups collection
     * @throws ReportSDKException
     */
    private Groups buildGroups() throws ReportSDKException
    {
        Groups groups = new Groups();

        fa brd = (fa)report.ah();
        // One Group is added per index from 0 to n3() - 1. For example, n3() = 3 gives three
        // Groups.
        int nGroups = brd.n3();

        for (int i=0; i < nGroups; i++)
        {
            gl bgfd = brd.by(i).eR();
            bgfd.nP();

            // The Group keeps its default properties; nothing from bgfd is copied into it.
            Group grp = new Group();
            if (bgfd.nO() == dp.new__2
                || bgfd.nq() == 8
                || bgfd.nq() == 12
                || bgfd.nq() == 12)
            {
            }

            // Groups are added in index order, so position i in the collection matches group i of
            // the report.
            groups.add(grp);
        }

        return groups;
    }
}
