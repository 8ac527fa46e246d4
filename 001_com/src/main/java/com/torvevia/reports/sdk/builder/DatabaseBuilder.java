package com.torvevia.reports.sdk.builder;

import com.dranetor.reports.common.CrystalResourcesFactory;
import com.dranetor.reports.common.bj;
import com.dranetor.reports.common.value.BooleanValue;
import com.dranetor.reports.common.value.StringValue;
import com.dranetor.reports.queryengine.ae;
import com.dranetor.reports.queryengine.al;
import com.dranetor.reports.queryengine.bf;
import com.dranetor.reports.queryengine.cf;
import com.dranetor.reports.queryengine.cl;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.reports.reportdefinition.datainterface.j;
import com.dranetor.reports.reportdefinition.fa;
import com.dranetor.sdk.occa.report.data.CommandTable;
import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.data.ConnectionInfoKind;
import com.dranetor.sdk.occa.report.data.DBField;
import com.dranetor.sdk.occa.report.data.Database;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IConnectionInfo;
import com.dranetor.sdk.occa.report.data.IDBField;
import com.dranetor.sdk.occa.report.data.IDatabase;
import com.dranetor.sdk.occa.report.data.ITable;
import com.dranetor.sdk.occa.report.data.IValue;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.ParameterFieldType;
import com.dranetor.sdk.occa.report.data.Procedure;
import com.dranetor.sdk.occa.report.data.Table;
import com.dranetor.sdk.occa.report.data.TableLinks;
import com.dranetor.sdk.occa.report.data.Tables;
import com.dranetor.sdk.occa.report.data.Values;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import java.util.Iterator;
import java.util.List;

/**
 * Builds up an instance of <code>IDatabase</code> from the
 * report definition.
 */
public class DatabaseBuilder extends BaseBuilder
{
    /**
     * Static factory  for creating instances of this class.
     * @param rd        the report
     * @return an instance of this class
     */
    static DatabaseBuilder create(bg rd)
    {
        return new DatabaseBuilder(rd);
    }


    /**
     * Constructor.
     * @param rd
     */
    private DatabaseBuilder(bg rd)
    {
        super(rd);
    }


    /**
     * Builds an instance of <code>IDatabase</code> reflecting
     * the contents of the report definition.
     * @return instance of <code>IDatabase</code>
     * @throws ReportSDKException
     */
    IDatabase buildDatabase() throws ReportSDKException
    {
        IDatabase database = new Database();

        j dataInterface = ((fa)report.ah()).oy();

        database.setTables(buildTables(dataInterface));
        database.setTableLinks(buildTableLinks(dataInterface));

        return database;
    }

	/**
	 * Get the table field definitions, the table alias and connection info to make a command table
	 * or procedure
	 *
	 * @param rd The report holding the table.
	 * @param strTableName The alias of the table to look up.
	 * @return A CommandTable, Procedure or a Table
	 * @throws ReportSDKException
	 */
	public static ITable buildTable(bg rd, String strTableName)
		throws ReportSDKException
	{

		// Resources are fetched before the try block so the not-found message below can be
		// localized with the report's locale from rd.I().
		CrystalResourcesFactory crResources = com.torvevia.reports.sdk.ResourceFactory.getFactory();
		try
		{
			fa ra = (fa) rd.ah();
			j dataInterface = ra.oy();
			// The lookup is by alias; a null result means no table in the data interface carries
			// that alias.
			cf cfTable = dataInterface.for_ (strTableName);

			// If we didn't find the table by the name strTableName than this is bad...
			if (cfTable == null)
			{
				com.torvevia.reports.sdk.LocalizedMessage re = new com.torvevia.reports.sdk.LocalizedMessage (
					crResources , "TableNotFound" , new String[] {strTableName});

				// cfTable is dereferenced right after this block without another null check, so
				// this call has to leave the method by throwing.
				ReportSDKException.throwReportSDKException(-2147213290, 
					re.getMessage (rd.I()));
			}

		    // Only the two kinds tested below carry parameters: bf.goto__2 becomes a Procedure and
		    // bf.char_ becomes a CommandTable; every other kind becomes a plain Table.
		    ITable table = null;
		    // Does this database object have parameter fields for the request?
		    if (cfTable.aR() == bf.goto__2 || cfTable.aR() == bf.char_)
		    {
		        // Stays null unless there is at least one parameter. The later cast to Procedure
		        // is applied in both branches, so CommandTable must be assignable to Procedure or
		        // a command table with parameters fails with a ClassCastException.
		        Fields fields = null;

		        if (cfTable.aR() == bf.goto__2)
                    table = new Procedure();
                else
                {
                    // Only a command table gets its command text; a procedure has none to copy.
                    table = new CommandTable();
                    ((CommandTable)table).setCommandText(cfTable.aO());
                }

		        com.dranetor.reports.common.f.b parameters = cfTable.aT();
		        if (parameters.size() > 0)
                    fields = new Fields();

		        for (int i=0; i < parameters.size(); i++)
		        {
                    com.dranetor.reports.queryengine.d param =
						(com.dranetor.reports.queryengine.d)parameters.get(i);

                    ParameterField pmf = new ParameterField();
                    pmf.setName(param.goto__2());
                    pmf.setDescription(param.else_());
                    pmf.setType(ParameterBuilder.convertType(param.char_()));
                    // Parameters of command tables are also marked as stored procedure parameters,
                    // since both come from the same list.
                    pmf.setParameterType(ParameterFieldType.storedProcedureParameter);
                    pmf.setAllowNullValue(param.f());
                    pmf.setAllowMultiValue(param.k());

                    // Add default values if there are any
                    if (param.h() != null)
                    {
                        // At most one default value is carried over, wrapped in a one-element
                        // Values collection.
                        IValue value = ParameterBuilder.convertValue(param.h(), "");
                        Values values = new Values();
                        values.add(value);
                        pmf.setDefaultValues(values);
                    }

                    fields.add(pmf);
                }

		        // Parameters are only set when there is at least one.
		        if (fields != null)
		            ((Procedure)table).setParameters(fields);
            }
		    else
		        table = new Table();

			// These four properties are set the same way for all three table kinds.
			table.setAlias(cfTable.aK());
			table.setName(cfTable.aS());
			table.setQualifiedName(cfTable.aL());
			table.setDescription(cfTable.aW());

			IConnectionInfo ci = new ConnectionInfo();
			ci.setKind(ConnectionInfoKind.SQL);
			// These buffers start empty and are filled by dataInterface.a(...) as out-parameters.
			StringBuffer sqlDllName = new StringBuffer();
			StringBuffer serverName = new StringBuffer();
			StringBuffer databaseName = new StringBuffer();
			StringBuffer username = new StringBuffer();
			StringBuffer password = new StringBuffer();
			StringBuffer url = new StringBuffer();
			int nQueryEngineIndex = dataInterface.int_(cfTable);
	        // int_ gives the query engine index for this table; a negative index is treated as a
	        // broken invariant before it is used.
	        com.dranetor.reports.common.k.b.a(nQueryEngineIndex >= 0);
			dataInterface.a(nQueryEngineIndex, sqlDllName, serverName, databaseName,
					username, password, url);
			String connString = cfTable.aV().ae();

			// Setup the connection info attributes
			PropertyBag attributes = new PropertyBag();
			// The DLL name is always stored, even when empty; the other fixed keys below are only
			// stored when their value is non-empty.
			attributes.put("Database DLL", sqlDllName.toString());
			if (cfTable.aV().ag().length() > 0)
            {
                attributes.put("Server Type",
                    cfTable.aV().ag());
            }
			if (serverName.length() > 0)
				attributes.put("Server Name", serverName.toString());
			if (databaseName.length() > 0)
				attributes.put("Database Name", databaseName.toString());
			if (connString.length() > 0)
				attributes.put("Connection String", connString);
			if (url.length() > 0)
				attributes.put("URI", url.toString());

			// Iterate over the Conn. attribs...
			Iterator advancedIterator =
				new com.dranetor.reports.reportdefinition.datainterface.b(dataInterface, cfTable.aV()).try_().iterator();
			// Advanced attributes are put after the fixed keys above, with each attribute's own
			// name from bk() as the key.
			while(advancedIterator.hasNext())
			{
				cl nextElement = (cl)advancedIterator.next();

				StringValue value = StringValue.empty;
				try
				{
	                com.dranetor.reports.common.value.c objValue =
	                    nextElement.bn();
					// Strings and booleans keep their type in the bag; any other value is stored
					// as its toString() text, and a null value as "".
					if (objValue instanceof StringValue)
					    attributes.put(nextElement.bk(),
					        ((StringValue)objValue).getString());

					else if (objValue instanceof BooleanValue)
					    attributes.putBooleanValue(nextElement.bk(),
							((BooleanValue)objValue).getBoolean());
					else
					    attributes.put(nextElement.bk(),
							objValue==null? "" : objValue.toString());
				} catch (al ize)
				{
					// Attributes whose value cannot be read are skipped.
				}
			}

			ci.setAttributes(attributes);
			// User name and password go into the connection info itself, not into the attribute
			// bag.
			ci.setUserName(username.toString());
			ci.setPassword(password.toString());

			table.setConnectionInfo(ci);

			/**
			 * Build up the fields collection now
			 */
			com.dranetor.reports.common.f.b fieldList = cfTable.aJ();
			// One DBField per column. The heading text is the column name, and the alias comes
			// from the column's owning table.
			Fields fields = new Fields();
			for (Iterator fit = fieldList.iterator(); fit.hasNext(); )
			{
				ae field = (ae)fit.next();
				IDBField dbField = new DBField();
				dbField.setName(field.goto__2());
				dbField.setTableAlias(field.m().aK());
				dbField.setDescription(field.else_());
				dbField.setHeadingText(field.goto__2());
				dbField.setLength(field.case_());
				dbField.setType(ParameterBuilder.convertType(field.char_()));

				// Add to the collection of fields
				fields.add(dbField);
			}

			table.setDataFields(fields);

			return table;

		} catch (bj le)
		{
		    // Any bj raised while reading the definition is reported as a ReportSDKException with
		    // this generic code and a localized message.
		    ReportSDKException.throwReportSDKException(-2147467259, 
		        le.a(rd.I()));
		}

		// Reached only if the throw helper returns normally.
		return null;
	}


    /**
     * Helper method for building a collection of <code>ITable</code>
     * instances from information in the report definition.
     * @param dataInterface
     * @return collection of <code>ITable</code>
     * @throws ReportSDKException
     */
    private Tables buildTables(j dataInterface) throws ReportSDKException
    {
        // Each table is looked up again by its alias inside buildTable. The first table that fails
        // aborts the whole collection.
        List lst = dataInterface.do_(false);
        Tables tables = new Tables();

        for (int i = 0; i < lst.size(); i++)
        {
            cf tbl = (cf)lst.get(i);
            tables.add(buildTable(report, tbl.aK()));
        }

        return tables;
    }


    /**
     * Helper method returning the collection of table links.
     * The links of the data interface are not copied, so the
     * returned collection is empty.
     * @param dataInterface
     * @return the collection of <code>ITableLinks</code>
     */
    private TableLinks buildTableLinks(j dataInterface)
    {
        TableLinks tableLinks = new TableLinks();

        dataInterface.char_();

        return tableLinks;
    }
}
