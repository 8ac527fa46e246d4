/*
 * Supplies the HTML pieces for three built-in report formats, identified by integer IDs 0, 1 and
 * 2, plus each format's ID list, name, type and a membership check. Each fragment method switches
 * on the ID and returns markup holding placeholders such as $reportTitle$, $columnname$, $data$
 * and $numRecords$ for a caller to replace. The pieces nest into one page only when joined in this
 * order: header, data header, column templates, column separator, then for each row a row start,
 * its data templates and a row end, and finally the data footer and report footer. Unknown IDs and
 * caught exceptions both give the same fallback value.
 */
package com.solrenor.apps.metdaemon;

import java.util.Vector;

/**
 * Every switch below must list the same IDs as getFormats and isFormatStored; a method without a
 * case for a new ID falls through to its empty fallback, so that format would render with a
 * section silently missing rather than fail.
 */
public class Storage_DefaultReportFormats
{

	/**
	 * Has nothing to initialise because the class keeps no fields and every method is static, so
	 * callers use the methods without an instance.
	 */
	public Storage_DefaultReportFormats()
	{

	}

	//****************************************************************************************
	//
	// this method returns the IDs of all the Report Formats stored in this class:
	// 0 is the styled SQL report, 1 the plain SQL report and 2 the sort/filter SQL report.
	//
	//****************************************************************************************
	protected static Vector getFormats()
	{
		try
		{
			Vector formatIDs;
			// A fresh Vector is built on every call, so a caller that adds or removes entries does
			// not change what later calls return.
			formatIDs = new Vector();

			// IDs are added in ascending order, so index i of the result holds format ID i.
			formatIDs.add(new Integer(0));

			formatIDs.add(new Integer(1));

			formatIDs.add(new Integer(2));

			return formatIDs;
		}
		catch (Exception e)
		{
			// Reached only if building the Vector throws; callers then receive null rather than an
			// empty list and must check for it before iterating.
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	//****************************************************************************************
	//
	// this method takes one parameter, the format id.  This method returns the type for
	// the format ID passed to this method, or -1 for an unknown format ID.
	//
	//****************************************************************************************
	protected static int getFormatTypeByFormatID(int formatID)
	{
		try
		{

			// All three known formats share type 0; for example getFormatTypeByFormatID(2) returns
			// 0, while getFormatTypeByFormatID(5) reaches default, breaks out of the switch and
			// returns -1 below.
			switch (formatID)
			{
				case 0:
					return 0;

				case 1:
					return 0;

				case 2:
					return 0;

				default:
					break;

			}

			return -1;
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	//****************************************************************************************
	//
	// this method takes one parameter, the report format that we're asking to see if it is
	// stored in this class.  This is a simple method called to see if the format ID is
	// stored in this class.
	//
	//****************************************************************************************
	protected static boolean isFormatStored(int reportFormat)
	{
		try
		{
			// The cases mirror the IDs returned by getFormats, so isFormatStored(x) is true
			// exactly when x is one of the entries in that Vector.
			switch (reportFormat)
			{
				case 0:
					return true;

				case 1:
					return true;

				case 2:
					return true;

				default:
					break;
			}
			return false;
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	//****************************************************************************************
	//
	// this method takes one parameter, the format ID, and returns the name of that
	// format, or null for an unknown format ID.
	//
	//****************************************************************************************
	protected static String getFormatNameByFormatID(int reportFormat)
	{
		try
		{
			// Each known ID gets its own name; IDs outside 0 to 2 leave the switch and reach the
			// null below, so callers must check the result before using it.
			switch (reportFormat)
			{
				case 0:
					return "SQLQueryReportStyled";

				case 1:
					return "SQLQueryReportPlain";

				case 2:
					return "SQLQueryReportSortFilter";

				default:
					break;

			}

			return null;
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	//****************************************************************************************
	//
	// this method is called to return the HTML code used in creating the header of the
	// web page that will be sent to the user for their report.  The one parameter for
	// this method is the format id for the report.  The header contains the 'head' section
	// and the opening of the 'body' up to and including the page header with the report
	// title and subtitle.
	//
	//****************************************************************************************
	protected static String getHeader(int reportFormat)
	{
		try
		{
			// Every case opens the html and body elements without closing them; getReportFooter
			// closes both for the same ID, so the two must be used as a pair with matching IDs.
			switch (reportFormat)
			{
				// Format 0 styles every element inline, so the page needs no stylesheet;
				// $reportTitle$ appears twice, in the title element and the page banner, and both
				// occurrences need replacing.
				case 0:
					return "<!DOCTYPE html>\n"
						+ "	<html>\n"
						+ "		<head>\n"
							+ "			<title>$reportTitle$</title>\n"
							+ "			<meta http-equiv='Content-Type' content='text/html'; charset='iso-8859-1'/>\n"
						+ "		</head>\n"
						+ "		<body style='margin:0;font-family:Arial;font-size:8pt;font-style:normal;font-weight:normal;line-height:normal;background-color:#DDDDDD;color:#000000;text-align:center;'>\n"
							+ "			<div id='header' style='height:60px;margin-left:auto;margin-right:auto;margin-top:0px;margin-bottom:20px;text-align:center;background-color:#003333;color:#FFFFFF;border-bottom:2px solid #FFFFFF'>\n"
								+ "				<span id='title' style='font-size:18px;font-weight:bold;width:75%;'>$reportTitle$</span>\n"
								+ "				<div id='subTitle' style='font-size:14px;font-weight:bold;margin-left:auto;margin-right:auto;text-align:center;margin:10px;'>$subTitle$</div>\n"
							+ "			</div>\n";

				// Format 1 uses no styling beyond the align attribute and h2 and h4 headings,
				// which gives the plain look.
				case 1:
					return "<!DOCTYPE html>\n"
						+ "	<html>\n"
							+ "		<head>\n"
								+ "			<title>$reportTitle$</title>\n"
								+ "			<meta http-equiv='Content-Type' content='text/html; charset=iso-8859-1' />\n"
							+ "		</head>\n"
							+ "		<body>\n"
								+ "			<div id='header' align='center'>\n"
									+ "				<span id='title'><h2>$reportTitle$</h2></span>\n"
									+ "				<div id='subTitle'><h4>$subTitle$</h4></div>\n"
								+ "			</div>\n";

				case 2:
					// Format 2 declares its CSS in a style block and loads Tabulator together with
					// the xlsx and jsPDF scripts that Tabulator's download function relies on for
					// the XLSX and PDF buttons emitted by getDataHeader; the script paths are
					// absolute on the serving host, so sorting, filtering and downloads only work
					// where those files are served.
					return "<!DOCTYPE html>\n"
						+ "<html>\n"
						+ "	<head>\n\n"
						+ "    	<title>$reportTitle$</title>\n"
						+ "    	<style>\n"
						+ "        	body {\n"
						+ "            	padding: 0;\n"
						+ "            	margin: 0;\n"
						+ "            	background-color: rgba(238, 238, 238, 0.75);\n"
						+ "        	}\n\n"
						+ "        	#header {\n"
						+ "            	text-align: center;\n"
						+ "            	vertical-align: middle;\n"
						+ "            	color: #000000;\n"
						+ "            	height: 100px;\n"
						+ "        	}\n\n"
						+ "        	#header a{\n"
						+ "            	color: #000000;\n"
						+ "            	text-decoration: underline;\n"
						+ "        	}\n\n"
						+ "        	#title {\n"
						+ "            	font-size: 22pt;\n"
						+ "            	font-weight: bold;\n"
						+ "            	margin-top: 20px;\n"
						+ "        	}\n\n"
						+ "        	#subtitle {\n"
						+ "            	margin-top: 20px;\n"
						+ "        	}\n\n"
						+ "        	#content {\n"
						+ "            	text-align: center;\n"
						+ "            	width: 100%;\n"
						+ "            	height: 100%;\n"
						+ "        	}\n\n"
						+ "        	.company {\n"
						+ "            	font-size:18pt;\n"
						+ "            	font-weight:bold;\n"
						+ "            	color: #000000;\n"
						+ "            	margin-top:20px;\n"
						+ "        	}\n\n"
						+ "        	.comp-details {\n"
						+ "            	font-size:12pt;\n"
						+ "            	font-weight:bold;\n"
						+ "            	color: #000000;\n"
						+ "        	}\n\n"
						+ "        	#data-table {\n"
						+ "            	width: 98%;\n"
						+ "            	height: auto;\n"
						+ "            	margin-left: auto;\n"
						+ "            	margin-right: auto;\n"
						+ "        	}\n\n"
						+ "        	.download-button {\n"
						+ "            	position: relative;\n"
						+ "            	left: 0;\n"
						+ "            	text-align: center;\n"
						+ "            	background-color: rgba(12, 16, 33, 0.65);\n"
						+ "            	color: rgba(255, 255, 255, 0.9);\n"
						+ "            	border-radius: 5px;\n"
						+ "            	margin-left: 25px;\n"
						+ "            	margin-bottom: 5px;\n"
						+ "        	}\n\n"
						+ "        	.download-button:hover {\n"
						+ "            	background-color: rgba(12, 16, 33, 1);\n"
						+ "            	transition: 0.7s;\n"
						+ "            	cursor: pointer;\n"
						+ "        	}\n\n"
						+ "        	#reportFooter {\n"
						+ "            	text-align: center;\n"
						+ "            	color: #000000;\n"
						+ "            	font-size: 16pt;\n"
						+ "            	font-weight: bold;\n"
						+ "        	}\n\n"
						+ "        	span.codered {\n"
						+ "         		background-color: red;\n"
						+ "         		color: white;\n"
						+ "        	}\n\n"
						+ "        	span.codeyellow {\n"
						+ "         		background-color: yellow;\n"
						+ "        	}\n\n"
						+ "        	span.codegreen {\n"
						+ "         		background-color: lightgreen;\n"
						+ "         		color: black;\n"
						+ "        	}\n\n"
						+ "        	span.codeblue {\n"
						+ "         		background-color: lightblue;\n"
						+ "         		color: black;\n"
						+ "        	}\n"
						+ "    	</style>\n\n\n"
						+ "    	<link href=\"/webapps/lib/third-party/tabulator/css/tabulator.min.css\" rel=\"stylesheet\">\n"
						+ "    	<script type=\"text/javascript\" src=\"/webapps/lib/third-party/tabulator/js/tabulator.min.js\"></script>\n"
						+ "    	<script type=\"text/javascript\" src=\"/webapps/lib/third-party/js-xlsx/xlsx.full.min.js\"></script>\n"
						+ "    	<script type=\"text/javascript\" src=\"/webapps/lib/third-party/tabulator/js/jspdf.min.js\"></script>\n"
						+ "    	<script type=\"text/javascript\" src=\"/webapps/lib/third-party/tabulator/js/jspdf.plugin.autotable.js\"></script>\n\n"
						+ "	</head>\n\n"
						+ "	<body>\n\n"
						+ "    	<div id='header'>\n"
						+ "        	<div style='position:absolute;top:0;left:0;width:220px;height:100px;'>\n"
						+ "            	<div class='company'>Company Name</div>\n"
						+ "            	<div class='comp-details'>1234 Anystreet</div>\n"
						+ "            	<div class='comp-details'>Anytown, USA 12345</div>\n"
						+ "            	<div class='comp-details'>(123) 456-7890</div>\n"
						+ "        	</div>\n"
						+ "        	<div id='title'> $reportTitle$ </div>\n"
						+ "        	<div id='subtitle'>$subTitle$</div>\n"
						+ "    	</div>";

				default:
					break;

			}

			// An unknown ID yields an empty string, so joining the fragments for a bad ID adds no
			// markup for this section instead of raising an exception.
			return "";
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	//****************************************************************************************
	//
	// this method returns the HTML that opens the data table of the report and starts its
	// column header row.
	//
	//****************************************************************************************
	protected static String getDataHeader(int reportFormat)
	{
		try
		{

			switch (reportFormat)
			{
				case 0:
					// The table is opened and its heading row begun but left open;
					// getColumnRowSeparator supplies the closing tr after the column cells.
					return "			<table style='position:relative;max-width:80%;width:80%;margin-top:auto;margin-bottom:auto;margin-right:auto;margin-left:auto;border:3px outset #003333;'>\n"
						+ "				<tr style='font-size:12px;font-weight:bold;text-align:center;background-color:#333300;color:#FFFFFF;'>\n";

				case 1:
					return "			<table border='1px' align='center'>\n"
						+ "				<tr>";

				// The download buttons call datatable.download, and datatable is declared only by
				// the script in getReportFooter for format 2, so the buttons work only after that
				// footer has been appended and run. $reportTitle$ also appears here as the
				// download file name and needs the same replacement as in the header.
				case 2:
					return "		<div>\n"
							+ "			<button class=\"download-button\" onclick=\"datatable.download('csv', '$reportTitle$.csv')\">Download CSV</button>\n"
							+ "			<button class=\"download-button\" onclick=\"datatable.download('xlsx', '$reportTitle$.xlsx')\">Download XLSX</button>\n"
							+ "			<button class=\"download-button\" onclick=\"datatable.download('pdf', '$reportTitle$.pdf')\">Download PDF</button>\n"
							+ "		</div>\n"
						+ "		<div id='content'>\n"
							+ "    		<table id='data-table'>\n"
							+ "        		<thead>\n"
								+ "            		<tr id='dataHeaderTRow'>";

				default:
					break;

			}

			return "";
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	//****************************************************************************************
	//
	// returns the template for one column header cell; $columnname$ is the placeholder
	// for the column name.
	//
	//****************************************************************************************
	protected static String getColumnRowTemplate(int reportFormat)
	{
		try
		{
			switch (reportFormat)
			{
				case 0:
					// Formats 0 and 1 put column names in td cells of the first table row, so the
					// heading row is set apart only by its style or by bold text.
					return "					<td style='border:1px outset #C0C0C0;text-align:center;padding:3px;'>$columnname$</td>";

				case 1:
					return "					<td align='center'><b>$columnname$</b></td>";

				case 2:
					// The tabulator-headerFilter attribute asks Tabulator, when it builds the grid
					// from this markup, to add a text input filter under each column heading.
					return "						<th tabulator-headerFilter=\"input\">$columnname$</th>";

				default:
					break;
			}

			return "";
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	//****************************************************************************************
	//
	// returns the HTML that closes the column header row and separates it from the data rows.
	//
	//****************************************************************************************
	protected static String getColumnRowSeparator(int reportFormat)
	{
		try
		{
			switch (reportFormat)
			{
				case 0:
					return "				</tr>";

				case 1:
					return "				</tr>";

				case 2:
					// For format 2 this also closes thead and opens tbody, so the data rows that
					// follow land in the table body; getDataFooter later closes that tbody.
					return "					</tr>\n"
						+ "				</thead>\n"
						+ "			<tbody>";

				default:
					break;
			}

			return "";
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	//****************************************************************************************
	//
	// returns the HTML that starts an even data row.
	//
	//****************************************************************************************
	protected static String getDataRowStartEven(int reportFormat)
	{
		try
		{
			switch (reportFormat)
			{
				case 0:
					return "				<tr>";

				case 1:
					return "				<tr>";

				case 2:
					// Only format 0 differs between even and odd rows; formats 1 and 2 return the
					// same start for both, so the choice between the two methods has no visible
					// effect there.
					return "					<tr>";

				default:
					break;
			}

			return "";
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	//****************************************************************************************
	//
	// returns the HTML that starts an odd data row.
	//
	//****************************************************************************************
	protected static String getDataRowStartOdd(int reportFormat)
	{
		try
		{
			switch (reportFormat)
			{
				case 0:
					// The grey background here, against the plain rows from getDataRowStartEven,
					// gives format 0 its striped table.
					return "				<tr style='background-color:#CCCCCC;'>";

				case 1:
					return "				<tr>";

				case 2:
					return "					<tr>";

				default:
					break;
			}

			return "";
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	//****************************************************************************************
	//
	// returns the template for one data cell; $data$ is the placeholder for the value.
	//
	//****************************************************************************************
	protected static String getDataRowTemplate(int reportFormat)
	{
		try
		{
			switch (reportFormat)
			{
				case 0:
					// Cell styling matches getColumnRowTemplate for the same format, so data cells
					// line up with the heading cells above them.
					return "					<td style='border:1px outset #C0C0C0;text-align:center;padding:3px;'>$data$</td>";

				case 1:
					return "					<td align='center'>$data$</td>";

				case 2:
					return "						<td>$data$</td>";

				default:
					break;
			}

			return "";
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	//****************************************************************************************
	//
	// returns the HTML that ends a data row.
	//
	//****************************************************************************************
	protected static String getDataRowEnd(int reportFormat)
	{
		try
		{
			switch (reportFormat)
			{
				case 0:
					return "				</tr>";

				case 1:
					return "				</tr>";

				case 2:
					return "					</tr>";

				default:
					break;
			}

			return "";
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	//****************************************************************************************
	//
	// returns the HTML that closes the data table.
	//
	//****************************************************************************************
	protected static String getDataFooter(int reportFormat)
	{
		try
		{
			switch (reportFormat)
			{
				case 0:
					return "			</table>";

				case 1:
					return "			</table>";

				case 2:
					// Closes tbody, adds an empty tfoot row, then closes the table and the content
					// div opened in getDataHeader, keeping the nesting order in which they were
					// opened.
					return "				</tbody>\n"
							+ "        		<tfoot>\n"
							+ "            		<tr></tr>\n"
							+ "        		</tfoot>\n"
						+ "			</table>\n"
					+ "		</div>";

				default:
					break;
			}

			return "";
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	//****************************************************************************************
	//
	// returns the HTML for the report footer, with $numRecords$ as the placeholder for the
	// record count, and closes the page.
	//
	//****************************************************************************************
	protected static String getReportFooter(int reportFormat)
	{
		try
		{
			switch (reportFormat)
			{
				case 0:
					// Closes the body and html elements left open by getHeader; $numRecords$ is
					// the only placeholder in this fragment.
					return "			<div id='reportFooter' style='position:relative;height:60px;margin-right:auto;margin-left:auto;margin-top:20px;text-align: center;font-size:14px;background-color:#003333;color:#FFFFFF;border-top:2px solid #FFFFFF;'>\n"
							+ "				<div id='reportSummary' style='text-align:center;font-size:12px;'>Total Number of Records for this Report: $numRecords$</div>\n"
						+ "			</div>\n"
					+ "		</body>\n"
					+ "</html>\n";

				case 1:
					return "			<div id='reportFooter' align='center'>\n"
							+ "				<div id='reportSummary' align='center'><h4>Total Number of Records for this Report: $numRecords$</h4></div>\n"
						+ "			</div>\n"
					+ "		</body>\n"
					+ "</html>\n";

				case 2:
					// The script builds the Tabulator grid from the table with id data-table,
					// which must already appear above it in the page, and assigns it to the global
					// datatable used by the download buttons. The pagination options are commented
					// out inside the emitted script, so all rows show on a single page.
					return "		<div id='reportFooter'>\n"
							+ "    		<div id='reportSummary'>Total: $numRecords$</div>\n"
						+ "		</div>\n\n"
						+ "		<div id='additionalCodeContainer'></div>\n"
						+ "		<script>\n"
						+ "           var datatable = new Tabulator(\"#data-table\", {\n"
						+ "                layout:\"fitColumns\",\n"
						+ "                //pagination:\"local\",\n"
						+ "                //paginationSize:25,\n"
						+ "             });\n"
						+ "		</script>\n\n"
					+ "	</body>\n"
					+ "</html>";

				default:
					break;

			}

			return "";
		}
		catch (Exception e)
		{
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

}
