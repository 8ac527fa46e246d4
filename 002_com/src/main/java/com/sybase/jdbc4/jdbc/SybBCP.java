package com.sybase.jdbc4.jdbc;

import com.sybase.jdbc4.tds.TdsConst;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Encapsulates column metadata and row values for a bulk copy in (bcp)
 * operation.
 * 
 */
public class SybBCP implements TdsConst {

	// /////////////////////////////////////////////////////////////////////////
	// Fields
	// /////////////////////////////////////////////////////////////////////////

	// associated statement
	private SybPreparedStatement preparedStatement;

	// number of variable columns sent in last row
	private int numberVarColumns;
	// saved version
	private int savedNumberVarColumns;
	// Total number of columns included in bcp
	private int columnCount = 0;
	// Total length in bytes of all fixed length columns
	private int fixedColumnLengthTotal;
	// Fields returned from the BULK_INSERT metadata query in col order
	protected String _columnName = null;
	private String columnDefault = null;
	// Arraylist filled with the column names OR ids based on the insert string
	protected ArrayList _columnDef = null;
	private int columnId = 0;
	private int datatype = 0;
	private int usertype = 0;
	private int identityColumnValue = 0;
	private int columnLength = 0;
	private int precision = 0;
	private int scale = 0;
	private int columnNullable = 0;
	private int tableLockScheme = -1;
	private int sqlType = -999;
	// serves as index to column data/type etc for a column just like _colid,
	// _sybType etc
	// ex if user specifies the column 'age' as the 3rd column then
	// columnIdlist[2] = 4 (since age is the 4th column in the table
	// The number in the array is the column number as far as the database
	// is concerned not the user.
	private int[] columnIdList = null;
	private int pageSize = 0;
	private int allowedPageSize = 0;
	// database name, taken from the statement, the table name or the
	// metadata query
	private String dbName = null;
	private String tableName = null;
	// boolean to see if InsertBulk statement needs to have "set identity_insert"
	// prepended
	private boolean hasIdentityColumn = false;

	// column meta array - cols metadata is packed into sequential positions in
	// this array
	private int[] columnData = null;
	// column meta strings contains any string colums
	private String[] columnStrings = null;

	// size of column data array for a single column
	private int intColArraySize = 0;
	// size of column string array for a single column
	private int strColArraySize = 0;
	private boolean lastColumnText = false;
	// the datatype of the last column if it is a variable length type
	public int _lastColumn = 0;
	private String functionQuery = null;
	private int maxRowLength = 0;
	private int textImageCount = 0;
	private int bcpMode = 1;

	/** Whether bcpInit has been run */
	private boolean initialized = false;

	// /////////////////////////////////////////////////////////////////////////
	// Constructor
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor.
	 */
	public SybBCP(SybPreparedStatement statement, int mode)
			throws SQLException {
		bcpMode = mode;
		preparedStatement = statement;

		dbName = preparedStatement.getDbName();
		if (preparedStatement._table == null)
			preparedStatement.processEscapes(preparedStatement._query);

		tableName = preparedStatement._table;
		// Get the db name if entered into the insert string with the tablename
		int index = tableName.indexOf('.');
		if (index != -1) {
			dbName = tableName.substring(0, index);
			tableName = tableName.substring(tableName.lastIndexOf('.') + 1);
		}
		PreparedStatement ps = preparedStatement._context._conn.getMDA(
				preparedStatement._context).getMetaDataAccessor("BULK_INSERT",
				preparedStatement._context);
		ps.setString(1, tableName);
		ps.setNull(2, java.sql.Types.VARCHAR);
		ps.setString(3, dbName);
		ResultSet rs = null;
		try {
			rs = ps.executeQuery();

			// Get the Column count from the first resultset
			rs.next();
			columnCount = rs.getInt(1);
			// Get the dbname from the second column of the first result set
			dbName = rs.getString(2);
			// Returning here skips parseColumnList, so _columnDef and columnIdList stay null.
			if (columnCount == 0)
				return;

			// Get the second result set - metadata info
			if (ps.getMoreResults())
				rs = ps.getResultSet();

			readColumnMetadata(rs, columnCount);
		} catch (SQLException e) {
			throw e;
		} finally {
			if (rs != null)
				rs.close();
			ps.close();
		}

		parseColumnList();
	}

	// Method to parse the column string entered by the user
	// It's seperate from the constructor just in order to maintain a
	// visual distinction.
	private void parseColumnList() {
		// String to hold the column string passed from the user
		String columnString = null;
		// index for the array holding the users column to int transfer
		int index = 0;

		_columnDef = new ArrayList(columnCount);

		String insertString = preparedStatement._query;

		// Delimeters to seperate out the column list and the columns themselves
		int openIndex = insertString.indexOf("(");
		if (openIndex != -1) {

			int closeIndex = insertString.indexOf(")");
			// Only the text between the first "(" and the first ")" is examined. If it holds "?",
			// it is the values list, so there are no column names and _columnDef stays empty.
			columnString = insertString.substring(openIndex + 1, closeIndex);
			// If the columns are being passed in the string prepended as "label
			// text" or "custemer_name" or "order_id" etc
			if (columnString.indexOf("?") == -1) {
				String columnName = null; // the name of a single column

				// given delimeters above - Loop while there are delimeters and
				// tokens
				int comma = columnString.indexOf(",");
				if (comma != -1) {
					// set the position ptr to - before the first token
					columnName = columnString.substring(0, comma).trim();
					// add the column name / ID to list
					_columnDef.add(index, columnName);

					columnString = columnString.substring(comma + 1,
							columnString.length());
					comma = columnString.indexOf(",");
					// If only one column remains after the first one, add it
					if (comma == -1)
						_columnDef.add(++index, columnString.trim());
					// Loop through each column name / id in the list separated
					// individually into array _columnDef
					while (comma != -1) {
						// Get column name
						columnName = columnString.substring(0, comma).trim();
						// add the column name / ID to list
						_columnDef.add(++index, columnName);
						comma = columnString.indexOf(",");
						// no more columns exit loop
						if (comma == -1) {
							break;
						}
						// truncate columnstring past the parsed column
						columnString = columnString.substring(comma + 1,
								columnString.length());
						comma = columnString.indexOf(",");
						// If this is the last Token in the string then it's
						// not followed by a comma - it hasn't been parsed
						if (comma == -1)
							_columnDef.add(++index, columnString.trim());
					}
				} else
					// Case for added a singular column ie : ("EMPLOYEE_ID")
					_columnDef.add(index, columnString.trim());
			}
			// If no column list, make index parallel to columnID
			if (_columnDef.size() == 0)
				columnIdList = new int[columnCount];
			else
				columnIdList = new int[_columnDef.size()];
		}
	}

	// Build an array mapping the insert columns to the table columns
	// Whose colid or column name is in the insert String
	protected void setColumnIdList(int beginIndex, boolean passedByName) {

		int argStrCol_arraysize = _columnDef.size();
		// when the insert string has no column list
		if (argStrCol_arraysize == 0) {
			// we get here if there is *not* a column list - so insert values
			// map to the order (sequential) for all table columns
			columnIdList[beginIndex] = getColumnId();
			markIdentityColumn();
			return;
		}

		String colName = null;

		for (int idx = 0; idx < argStrCol_arraysize; idx++) {
			colName = (String)_columnDef.get(idx);

			// if '"', strip it off
			if (colName.startsWith("\""))
				colName = colName.substring(1, colName.length() - 1);

			// && binds tighter than ||, so this matches by name when passedByName is set and by
			// numeric id otherwise. With ids, a non-numeric entry makes parseInt throw
			// NumberFormatException.
			if (passedByName && _columnName.equalsIgnoreCase(colName)
					|| !passedByName
					&& columnId == Integer.parseInt(colName)) {
				columnIdList[idx] = getColumnId();
				markIdentityColumn();
				break;
			}
		}
	}

	private void markIdentityColumn() {
		// Check if the table has identity
		if (getIdentityColumn() == 1)
			hasIdentityColumn = true;
	}

	/**
	 * Update the last column in the table (chached by the class) includes a
	 * check for tableLockScheme
	 */
	private void updateLastColumn(int colID, int numberCols) {
		// Only look for last column for lock schemes above 0
		if (tableLockScheme > 0) {
			// If it is the last column, save it.
			if (colID == numberCols)
				_lastColumn = datatype;
		}
	}

	// Function defaults are handled by making a quick jdbc query to the server
	// and getting the default value. This function fills a string containing
	// the string passed to the server to receive each function's value.
	private void handleFunctionDefault() {
		String check = columnDefault.substring(0, 1);
		Integer columnCheckDefault = null;

		try {
			// Only a default whose first character is a digit counts as a literal. Anything else,
			// including a leading sign, is treated as a function.
			columnCheckDefault = Integer.valueOf(check);
		} catch (Exception e) {
			if (functionQuery == null)
				functionQuery = "";
			// Each function adds its own " select ...", so the batch returns one result set per
			// function default. The placeholder below marks the column to fill later.
			functionQuery = functionQuery.concat(" select " + columnDefault);
			columnDefault = "SYBASEFUNCTION";
			return;
		}

		if (columnCheckDefault.intValue() < 0)
			return;

	}

	// Called from readColumnMetadata - if there were any function defaults
	// encountered, their value is sought here via a jdbc call to the server.
	private void loadFunctionDefaults() throws SQLException {
		Statement stmt = preparedStatement._context._conn.createStatement();

		try {
			ResultSet rs = stmt.executeQuery(functionQuery);

			// Read in the results for the function defaults
			// If there was more than one place where a SYBASEFUNCTION was
			// specified then there will have to be multiple result sets read
			// the getMoreResults is used to see if there is another ResultSet
			readFunctionDefault(rs);
			while (stmt.getMoreResults())
				readFunctionDefault(stmt.getResultSet());
		} finally {
			stmt.close();
		}
	}

	// This is called once for each function default call to get the string
	// value that the function returns.
	private void readFunctionDefault(ResultSet rs) throws SQLException {
		// Step through ResultSet(there should be only one row)
		// Get the returned (String) value
		rs.next();
		// Loop through the column defaults and replace the first
		// SYBASEFUNCTION placeholder with the returned value

		for (int colIndex = 1; colIndex <= columnStrings.length; colIndex += 2) {
			if (columnStrings[colIndex] != null
					&& columnStrings[colIndex].equalsIgnoreCase("SYBASEFUNCTION")) {
				columnStrings[colIndex] = rs.getString(1);
				// If a column has a function default then there can only be one
				// value - one column
				break;
			}
		}
	}

	// Read in each row of the metadata resultset into a single array
	// and fill with the metadata values
	private void readColumnMetadata(ResultSet rs, int numberOfColumns)
			throws SQLException {
		int colIndex = 0;
		int colStringIndex = 0;
		int counter = 0;

		// Each column takes 9 consecutive ints (colid, datatype, usertype, length, precision,
		// scale, nullable, identity, JDBC type) and 2 consecutive strings (name, default), so the
		// third column starts at columnData[18] and columnStrings[4]. getColumnMetaDataAll reads
		// the slots in this same order, so both methods must change together.
		this.columnData = new int[numberOfColumns * 9];
		this.columnStrings = new String[numberOfColumns * 2];

		// Loop through each returned row in the result set
		while (rs.next()) {
			columnData[colIndex + counter] = rs.getInt("COLID");
			columnStrings[colStringIndex + counter] = rs.getString("COLUMN_NAME");
			datatype = rs.getInt("DATA_TYPE");
			usertype = rs.getInt("USERTYPE");
			int nullable = rs.getInt("NULLABLE");

			// adjustDatatype also writes the datatype field. The field already holds DATA_TYPE
			// from the line above, and it is kept unless usertype is 34 or 35.
			datatype = adjustDatatype(nullable, usertype);

			columnData[++colIndex + counter] = datatype;
			columnData[++colIndex + counter] = usertype;
			columnData[++colIndex + counter] = columnLength = rs
					.getInt("COLUMN_SIZE");
			columnData[++colIndex + counter] = rs.getInt("PRECISION");
			columnData[++colIndex + counter] = rs.getInt("SCALE");
			columnData[++colIndex + counter] = nullable;
			columnDefault = rs.getString("COLUMN_DEF");
			columnStrings[++colStringIndex + counter] = checkColumnDefault();
			columnData[++colIndex + counter] = rs.getInt("IDENTITY_COL");
			// The lock scheme is taken from the first row only. It is read before the switch below
			// because updateLastColumn tests it.
			if (tableLockScheme < 0)
				tableLockScheme = rs.getInt("TABLE_LOCK_SCHEME");

			// Count text/image columns and track the last variable length
			// column
			switch (datatype) {
			case 34:
			case 35:
				// Text and image types are counted and then also treated as variable length for
				// the last-column check.
				textImageCount++;
				// fall through
			case 37:
			case 38:
			case 39:
			case 106:
			case 108:
			case 109:
			case 110:
			case 111:
			case 123:
			case 147:
			case 187:
			case 188:
				updateLastColumn(rs.getInt("COLID"), numberOfColumns);
				break;
			default:
				break;
			}

			// Check to keep from reading the page size for each row
			if (pageSize == 0)
				pageSize = rs.getInt("PAGESIZE");

			// do this last - remap datatype with getJdbcType()
			columnData[++colIndex + counter] = getJdbcType(datatype,
					columnLength);

			// The last ++colIndex left colIndex on the JDBC type slot; this step moves it to the
			// next column's colid slot. counter stays 0, so colIndex alone gives the offset.
			colIndex++;// goes to next row
			colStringIndex++;
			maxRowLength += columnLength;
		}
		// Divide by columnCount to see the array size for each column (artifact
		// of single dimension arrays)
		intColArraySize = columnData.length / columnCount;
		strColArraySize = columnStrings.length / columnCount;
		// Runs only after every row is read, because readFunctionDefault looks for placeholders
		// already stored in columnStrings.
		if (functionQuery != null)
			loadFunctionDefaults();
	}

	// Retrieve the column in the table corresponding to the column the user
	// passed in.
	protected int getId(int col) {
		// Turns a 1-based table colid into a 0-based index: columnIdList[2] = 4 gives 3.
		return (columnIdList[col] - 1);
	}

	// adds the current column to the row length totals
	protected void setValues() {
		addColumnLength(getDatatype());
	}

	private void addColumnLength(int colType) {
		// A nullable column, or a type from getNullableDatatype, is counted as variable length and
		// adds nothing to the fixed total.
		if ((isColumnNull() == 1) || (getNullableDatatype(colType)))
			++numberVarColumns;
		else if ((colType == 63)
				|| (colType == 55))
			fixedColumnLengthTotal += columnLength;
		else
			fixedColumnLengthTotal += getColumnLength();
	}

	// The following are columns that are sent as variable length
	// columns even if they are not NULL
	public boolean getNullableDatatype(int colType) {
		switch (colType) {
		case 34:
		case 35:
		case 37:
		case 39:
		case 225:
			return true;
		default: // we will not need min length for any remaining types
			return false;
		}
	}

	// Find the jdbc type that corresponds to the Sybase type
	private int getJdbcType(int colType, int collength) {
		int jdbcType = -999;
		switch (colType) {
		case 34:
		case 37:
		case 45:
			jdbcType = Types.LONGVARBINARY;
			break;
		case 35:
			jdbcType = Types.LONGVARCHAR;
			break;
		case 38:
			switch (collength) {
			case 1:
				jdbcType = Types.TINYINT;
				break;
			case 2:
				jdbcType = Types.SMALLINT;
				break;
			case 4:
				jdbcType = Types.INTEGER;
				break;
			case 8:
				jdbcType = Types.BIGINT;
				break;
			default:
				break;
			}
			break;
		case 39:
		case 47:
			jdbcType = Types.VARCHAR;
			break;
		case 48:
		case 50:
			jdbcType = Types.TINYINT;
			break;
		case 49:
		case 123:
			jdbcType = Types.DATE;
			break;
		case 51:
		case 147:
			jdbcType = Types.TIME;
			break;
		case 52:
		case 65:
			jdbcType = Types.SMALLINT;
			break;
		case 55:
		case 60:
		case 63:
		case 67:
		case 106:
		case 108:
		case 110:
		case 122:
			jdbcType = Types.NUMERIC;
			break;
		case 56:
		case 66:
			jdbcType = Types.INTEGER;
			break;
		case 58:
		case 61:
		case 111:
		case 187:
		case 188:
			jdbcType = Types.TIMESTAMP;
			break;
		case 59:
			jdbcType = Types.REAL;
			break;
		case 62:
			jdbcType = Types.FLOAT;
			break;
		case 109:
			switch (collength) {
			case 4:
				jdbcType = Types.REAL;
				break;
			case 8:
				jdbcType = Types.FLOAT;
				break;
			default:
				break;
			}
			break;
		case 175:
		case 225:
			jdbcType = Types.CHAR;
			break;
		case 191:
			jdbcType = Types.BIGINT;
			break;
		default:
			// fall back on the usertype of the current column
			switch (usertype) {
			case 24:
				jdbcType = Types.NCHAR;
				break;
			case 25:
				jdbcType = Types.NVARCHAR;
				break;
			case 34:
			case 35:
				jdbcType = Types.LONGVARCHAR;
				break;
			default:
				break;
			}
			break;
		}
		return jdbcType;
	}

	// /////////////////////////////////////////////////////////////////////////
	// Public methods
	// /////////////////////////////////////////////////////////////////////////
	public String getTableName() {
		return tableName;
	}

	public String getDbName() {
		return dbName;
	}

	/**
	 * Runs the insert bulk statement through the protocol, prepending
	 * "set identity_insert" when the table has an identity column
	 * 
	 * @throws SQLException
	 */
	protected void bcpInit() throws SQLException {
		// Mode 3 requires autocommit to be on. Only the other modes request arrayinsert.
		if ((bcpMode == 3)
				&& preparedStatement._context._conn.getAutoCommit() == false) {
			ErrorMessage.raiseError("JZBK5");
		}

		StringBuffer bulkInsertString = new StringBuffer();
		// identity_insert is switched on in the same batch as insert bulk so that explicit
		// identity values are accepted. bcpDone switches it off.
		if (hasIdentityColumn)
			bulkInsertString.append("set identity_insert ").append(dbName)
					.append("..").append(getTableName()).append(" on ");

		bulkInsertString.append(" insert bulk ").append(dbName).append("..")
				.append(getTableName()).append(" with nodescribe");

		if (bcpMode != 3)
			bulkInsertString.append(" ,arrayinsert");

		preparedStatement.getProtocol().initBCP(this,
				bulkInsertString.toString(), bcpMode);
	}

	public SybPreparedStatement getStatement() {
		return preparedStatement;
	}

	public void getColumnMetaDataAll(int colIndex, int colStringIndex) {
		int counter = 0;
		int strCounter = 0;
		columnId = columnData[counter++ + colIndex];
		datatype = columnData[counter++ + colIndex];
		usertype = columnData[counter++ + colIndex];
		columnLength = columnData[counter++ + colIndex];
		precision = columnData[counter++ + colIndex];
		scale = columnData[counter++ + colIndex];
		columnNullable = columnData[counter++ + colIndex];
		identityColumnValue = columnData[counter++ + colIndex];
		sqlType = columnData[counter++ + colIndex];
		_columnName = columnStrings[strCounter++ + colStringIndex];
		columnDefault = columnStrings[strCounter++ + colStringIndex];
	}

	// pulled out of getColumnMetaDataAll
	public int getColumnId() {
		return columnId;
	}

	public String getColumnName() {
		return _columnName;
	}

	public int getDatatype() {
		return datatype;
	}

	public int getUsertype() {
		return usertype;
	}

	public int getColumnLength() {
		return columnLength;
	}

	public int getPrecision() {
		return precision;
	}

	public int getScale() {
		return scale;
	}

	public int isColumnNull() {
		return columnNullable;
	}

	public String checkColumnDefault() {
		if (columnDefault == null)
			return columnDefault;

		columnDefault = columnDefault.trim();
		// A quoted default keeps what lies between the first and last quote: "DEFAULT 'abc'" gives
		// abc. An unquoted one keeps only its last space-separated token: "DEFAULT getdate()"
		// gives getdate().
		int begIndex = columnDefault.indexOf("'");
		if (begIndex != -1) {
			columnDefault = columnDefault.substring(begIndex + 1, columnDefault
					.lastIndexOf("'"));
		} else if (begIndex == -1) {
			begIndex = columnDefault.indexOf("\"");
			if (begIndex != -1) {
				columnDefault = columnDefault.substring(begIndex + 1,
						columnDefault.lastIndexOf("\""));
			} else { // its a function default {existing Sybase functions,
						// keyword, null or global variable}
				// If it's a function default, then just get the last token in
				// the string.
				StringTokenizer st = new StringTokenizer(columnDefault, " ");
				int tokenCount = st.countTokens();
				while (tokenCount > 1) {
					st.nextToken();
					--tokenCount;
				}
				columnDefault = st.nextToken();
				// Handles function default - ie sets up the list of functions
				// to be called
				handleFunctionDefault();
			}
		}
		return columnDefault;
	}

	/**
	 * Returns the default value of the current column.
	 */
	public String getColumnDefault() {
		return columnDefault;
	}

	public int getIdentityColumn() {
		// Once the table is known to have an identity column, the column reports 0 from then on,
		// so its value is handled like an ordinary parameter. The reset lasts until
		// getColumnMetaDataAll reloads the field.
		if (hasIdentityColumn && identityColumnValue == 1)
			// do not pretend it is identity column to param
			identityColumnValue = 0;

		return identityColumnValue;
	}

	public int getTableLockScheme() {
		return tableLockScheme;
	}

	public int getSQLType() {
		return sqlType;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getAllowedPageSize() {
		return computeAllowedPageSize();
	}

	private int computeAllowedPageSize() {

		// Page sizes not listed leave allowedPageSize unchanged, which is 0 unless it was set
		// before.
		switch (pageSize) {
		case 2 * 1024: // 2k
			allowedPageSize = 1962;
			break;
		case 4 * 1024: // 4k
			allowedPageSize = 4010;
			break;
		case 8 * 1024: // 8k
			allowedPageSize = 8096;
			break;
		case 16 * 1024: // 16k
			allowedPageSize = 16298;
			break;
		default:
			break;
		}

		return allowedPageSize;
	}

	/**
	 * Replaces any missing sent in param values with the default values from
	 * the metadata query
	 */
	protected Param findDefaults(Param tmpParam, int columnPosition)
			throws SQLException {

		if (_columnDef.size() == 0) {
			// Without a column list, the default applies only when the current column matches this
			// position. With a list, it always applies.
			if (getColumnId() == columnIdList[columnPosition])
				tmpParam = setDefaults(tmpParam, getDatatype(),
						getColumnLength());
		} else
			tmpParam = setDefaults(tmpParam, getDatatype(), getColumnLength());

		return tmpParam;
	}

	/**
	 * Called from findDefaults for each colID with a Param pointer in its
	 * order(for bcpin) and the type int representing the column's datatype.
	 * Based on the datatype it creates the appropriate object and sets its
	 * value to the values returned (as string) in the metadata call.
	 * 
	 * @param tempParam
	 *            param handed in so not ot lose pointers from SybPreparedStatement
	 * 
	 * @param colType
	 *            the datatype of the column to be filled
	 * 
	 * @param colLength
	 *            the length of the column to be filled
	 */
	protected Param setDefaults(Param tempParam, int colType, int colLength)
			throws SQLException {
		Object obj = null;
		// Fill each column with its default value
		switch (colType) { // It needs to be parsed first
		case 38:
		case 68:
			switch (colLength) {
			case 1:
			case 2:
			case 4:
				if (colType == 68)
					obj = new Long(getColumnDefault());
				else
					obj = new Integer(getColumnDefault());
				break;
			case 8:
				if (colType == 68)
					obj = new BigDecimal(getColumnDefault());
				else
					obj = new BigInteger(getColumnDefault());
				break;
			default:
				break;
			}
			break;
		case 39:
		case 47:
			obj = new String(getColumnDefault());
			break;
		case 48:
		case 50:
		case 52:
		case 56:
		case 65:
			obj = new Integer(getColumnDefault());
			break;
		case 49:
		case 123: {
			// The default is expected in "yyyy-mm-dd hh:mm:ss" form. A date takes the first 10
			// characters, and a time takes characters 11 to 18.
			Date date = Date.valueOf(columnDefault.substring(0, 10));
			obj = new DateObject(date);
			break;
		}
		case 51:
		case 147: {
			Time time = Time.valueOf(columnDefault.substring(11, 19));
			obj = new DateObject(time);
			break;
		}
		case 59:
			obj = Convert.objectToFloat(getColumnDefault());
			break;
		case 61:
		case 111:
		case 187:
		case 188: {
			Timestamp timestamp = Timestamp.valueOf(getColumnDefault());
			obj = new DateObject(timestamp);
			break;
		}
		case 62:
			obj = Convert.objectToDouble(getColumnDefault());
			break;
		case 63:
		case 108:
			// An identity column gets no default, so its value stays null.
			if (getIdentityColumn() == 0) { // set the value unless it's identity
				obj = new BigDecimal(getColumnDefault());
			}
			break;
		case 66:
			obj = new Long(getColumnDefault());
			break;
		case 67:
			obj = new BigDecimal(getColumnDefault());
			break;
		case 109:
			switch (colLength) {
			case 4:
				obj = Convert.objectToFloat(getColumnDefault());
				break;
			case 8:
				obj = Convert.objectToDouble(getColumnDefault());
				break;
			default:
				break;
			}
			break;
		case 191:
			obj = new BigInteger(getColumnDefault());
			break;
		default:
			break;
		}
		// Types not listed above leave obj null, so the parameter is sent as null.
		tempParam._inValue = obj;
		tempParam._sqlType = getSQLType();

		return tempParam;
	}

	/**
	 * Finishes the bcp operation and returns the number of rows copied
	 * 
	 * @throws IOException
	 * @throws SQLException
	 */
	public int bcpDone() throws IOException, SQLException {
		int rowsCopied = 0;
		StringBuffer setIdentity = new StringBuffer("");
		// only for a table with identity
		if (hasIdentityColumn) {
			setIdentity.append("set identity_insert ").append(getDbName());
			setIdentity.append("..").append(getTableName()).append(" off ");
		}

		// A null row ends the stream, and identity_insert is turned off only after the flush. In
		// this branch the count comes from flushBCP; the other branch always returns 0.
		if (bcpMode >= 2) {
			bcpSendRow(null);
			rowsCopied = preparedStatement.getProtocol().flushBCP(true); 

			// Turn identity_insert back off for a table with identity
			if (hasIdentityColumn) {
				Statement stmt = preparedStatement._context._conn.createStatement();
				try {
					stmt.execute(setIdentity.toString());
				} finally {
					stmt.close();
				}
			}
		} else {
			// Mode 1 sends identity_insert off, if any, together with a fresh insert bulk
			// statement before the final null row.
			setIdentity.append(" insert bulk ").append(getDbName());
			setIdentity.append("..").append(getTableName());
			setIdentity.append(" with  arrayinsert,nodescribe ");
			Statement stmt = preparedStatement._context._conn.createStatement();
			try {
				stmt.execute(setIdentity.toString());
				bcpSendRow(null);
			} finally {
				stmt.close();
			}
		}

		return rowsCopied;
	}

	/**
	 * Sends a row through the protocol, running bcpInit first if it has not
	 * been run since the last reset.
	 */
	protected int bcpSendRow(ArrayList list) throws SQLException,
			java.io.IOException {
		// Saved before sending so that resetNumberVarColumns can restore the count from before
		// this row.
		savedNumberVarColumns = numberVarColumns;

		// bcpInit runs once, on the first row or on bcpDone, and again only after resetBCPInit.
		if (!initialized) {
			bcpInit();
			initialized = true;
		}
		return preparedStatement.getProtocol().prepareBCP(getTableLockScheme(),
				list);
	}

	public int getColumnCount() {
		return columnCount;
	}

	public int getFixedColumnLengthTotal() {
		return fixedColumnLengthTotal;
	}

	public void resetNumberVarColumns() {
		this.numberVarColumns = savedNumberVarColumns;
	}

	public int getNumberVarColumns() {
		return numberVarColumns;
	}

	public void setNumberVarColumns(int var) {
		numberVarColumns = var;
	}

	public int getIntCol_arraysize() {
		return intColArraySize;
	}

	public int getStrCol_arraysize() {
		return strColArraySize;
	}

	public boolean isLastColumnText() {
		// Lock scheme 0 always reports false.
		if (getTableLockScheme() == 0)
			lastColumnText = false;
		return lastColumnText;
	}

	// Remap the datatype for usertypes 34 and 35 depending on nullability
	private int adjustDatatype(int nullable, int usertype) {
		if (usertype == 34 && nullable == 0)
			datatype = 47;
		else if ((usertype == 35)
				|| (usertype == 34 && nullable == 1))
			datatype = 39;

		return datatype;
	}

	public int getMaxRowLength() {
		return maxRowLength;
	}

	public int getTextImageCount() {
		return textImageCount;
	}

	protected void resetBCPInit() {
		initialized = false;
	}
}
