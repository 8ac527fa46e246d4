package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;


public class Database_PostgreSQLDB
   {

   //Generic Variables that are Database Agnostic
   private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING=false;
   private static String WorkingDirectory="";
   private static boolean DEBUG_JDBC_TRACING=false;

   //The following boolean indicates whether or not the PostgreSQL Driver could be loaded
   public static boolean	POSTGRESQL_Driver_Available=false;


   //Global Variables for Date Stamping Entries on Console
   private static String dateFormatString="EEE MMM d HH:mm:ss z yyyy";
   private static SimpleDateFormat dateFormat=new SimpleDateFormat(dateFormatString);


   //**************************************************************************
   /**
    * Tries to Load a PostgreSQL Driver
    */
   protected static boolean initialize() throws Exception
      {

	
      try
         {
		Class.forName("org.postgresql.Driver").newInstance();
		
		   //get system parameters
		DEBUG_VERBOSE_CONSOLE_REPORTING=StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false"));

		POSTGRESQL_Driver_Available=true;


         return true;
         }
      catch (Exception e)
         {

         return false;
         }

      }


   //***************************************************************************
   /**
    * Attempts to establish a new DATABASE Connection using the provided User Name and
    * Password and using the Schema Name as provided.
    * Returns a Connection Object if successful, otherwise Returns null.
    */
   protected static Connection connect(String userName, String passWord, String serverAddress, int portNumber, String serviceName) throws Exception
      {



      try
         {
			//Check for empty service name
			String connectService="";
			if(serviceName!=null)
				{
					connectService=serviceName;
				}
   

         //	The actual Connection URI looks something like the following:
         //		jdbc:postgresql://serverAddress:portNumber/serviceName?stringtype=unspecified
         //	(parameters bound as strings take the type the server infers for them)

         if (!POSTGRESQL_Driver_Available)
             {

             Daemon_ErrorHandling.recordError(new Exception("PostgreSQL Driver Not Loaded"));
             return null;
             }


         //	Here is where we declare a variable to build the URL to send the connection request to
         String url="jdbc:postgresql://"+serverAddress+":"+portNumber+"/"+connectService+"?stringtype=unspecified";

         if (DEBUG_VERBOSE_CONSOLE_REPORTING)
             System.out.println(url);

         //	Here is where we actually attempt to establish the connection.
         return	DriverManager.getConnection(url, userName, passWord);


         }

      catch (Exception e)
         {
		Daemon_ErrorHandling.recordError(e);
         return	null;
         }


      }


   //***********************************************************************************
   /**
    *  Executes an SQL Select Statement and returns the ResultSet,
    *  or null if the query failed.
    */
   protected static ResultSet executePassThroughSQLQuery(String sqlStatement, Connection dbConnection)
      {


      try
         {

         if (DEBUG_VERBOSE_CONSOLE_REPORTING)
             System.out.println(sqlStatement);


         Statement   statement = dbConnection.createStatement();

		 ResultSet resultset = statement.executeQuery( sqlStatement );
		 statement.closeOnCompletion();


         return	resultset;
         }
      catch (Exception e)
         {
		if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			{
			System.out.println("\n\nException Details \n"+e+"\n\n");
			}
		Daemon_ErrorHandling.recordError(e);

         return	null;
         }


      }

   //***********************************************************************************
   /**
    *  Executes a prepared call with the given parameters and returns its
    *  results as a String array. Errors are recorded and rethrown.
    */
   protected static String[][] executePreparedStatement(String sqlStatement, Connection dbConnection, String[] params) throws Exception
      {


      try
         {
			//make sure resources are valid
			if(dbConnection==null)
				return null;
			
			if(sqlStatement==null)
				return null;
				
			if(sqlStatement.length()==0)
				return null;
			
			//reserve the resources
			CallableStatement statement = null;
		  	dbConnection.setAutoCommit(true);
			

          if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			System.out.println("SP: " + sqlStatement);
			
		  statement =
  			dbConnection.prepareCall (sqlStatement);
		  


		 //set the parameters
		 for (int i=1; i <= params.length; i++)
		 {
		 	statement.setString(i, params[i-1]);
			
			if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			System.out.println("SP PARAM: " + params[i-1]);
		  }


		  //Execute the statement
		  statement.execute();
		  
		  //return the resultset
		  
		String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
           statement.close();

		
		
		 return	rs;
         }
      catch (Exception e)
         {
		if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			{
			System.out.println("\n\nException Details \n"+e+"\n\n");
			}
		Daemon_ErrorHandling.recordError(e);

         throw e;

         }


      }



   //***************************************************************************
   /**
    * Executes a SQL statement using a Prepared Statement.
    * Returns true on success; errors are rethrown.
    */
   protected static boolean executePreparedStatementUpdate(String sqlStatement, Connection dbConnection, List<String> prepVals) throws Exception
      {


      try
         {
			//make sure resources are valid
			if(dbConnection==null)
				return false;

			if(sqlStatement==null)
				return false;

			if(sqlStatement.length()==0)
				return false;

			//reserve the resources
			PreparedStatement statement = null;
		  	dbConnection.setAutoCommit(true);

          if( StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
			{
				  System.out.println();
				  System.out.println("--" + dateFormat.format(new Date()) + "--");
				  System.out.println("PS: " + sqlStatement);
			}

			statement =
  			dbConnection.prepareStatement(sqlStatement);

		 //set the parameters
		 for (int i=0; i < prepVals.size(); i++)
		 {
		 	statement.setString(i+1, prepVals.get(i));

			if( StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
		  	{
				System.out.println("PS PARAM: " + prepVals.get(i).toString());
			}
		  }

		  //Execute the statement
		  try { statement.executeUpdate(); } finally { statement.close(); }
		  return	true;

         }
      catch (Exception e)
         {
		if( StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
		{
			System.out.println();
			System.out.println("--" + dateFormat.format(new Date()) + "--");
			System.out.println("Exception Details \n"+e+"\n\n");
		}
         throw e;

         }


      }

   //***************************************************************************
   /**
    * Executes a prepared call without an output parameter.
    * Returns the result of execute(); errors are recorded and rethrown.
    */
   protected static boolean executePreparedStatementNoOut(String sqlStatement, Connection dbConnection, String[] params) throws Exception
      {


      try
         {
			//make sure resources are valid
			if(dbConnection==null)
				return false;

			if(sqlStatement==null)
				return false;

			if(sqlStatement.length()==0)
				return false;

			//reserve the resources
			CallableStatement statement = null;
		  	dbConnection.setAutoCommit(true);


          if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			System.out.println("SP: " + sqlStatement);

		  statement =
  			dbConnection.prepareCall (sqlStatement);


		 //set the parameters
		 for (int i=1; i <= params.length; i++)
		 {
		 	statement.setString(i, params[i-1]);

			if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			System.out.println("SP PARAM: " + params[i-1]);
		  }


		  //Execute the statement
		  Boolean tf = statement.execute();

         statement.close();
                 return	tf;
         }
      catch (Exception e)
         {
		if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			{
			System.out.println("\n\nException Details \n"+e+"\n\n");
			}
		Daemon_ErrorHandling.recordError(e);

         throw e;

         }


      }




   //***************************************************************************
   /**
    * Builds a call of the form {name(?, ?, ...)} for the given procedure name,
    * executes it with the given parameters and returns its results as a
    * String array. Errors are recorded and rethrown.
    */
   protected static String[][] executeCallableStatementNoOut(String sqlStatement, Connection dbConnection, String[] params) throws Exception
      {


      try
         {
			//make sure resources are valid
			if(dbConnection==null)
				return null;

			if(sqlStatement==null)
				return null;

			if(sqlStatement.length()==0)
				return null;

			//reserve the resources
			CallableStatement statement = null;
		  	dbConnection.setAutoCommit(true);

			String call="{";
			call+=sqlStatement+"(";

			for (int i=0; i < params.length; i++)
		  	{
				if (i == params.length - 1)
				{
					call+="?";
				}
				else
				{
					call+="?, ";
				}
		  	}

			call+=")}";

			if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			{
				System.out.println("SP: " + call);
			}




			statement =
  			dbConnection.prepareCall (call);

		 //set the parameters
		 for (int i=1; i <= params.length; i++)
		 {
		 	statement.setString(i, params[i-1]);

			if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			System.out.println("SP PARAM: " + params[i-1]);
		  }


		  //Execute the statement
		  statement.execute();

		  //return the resultset

		String[][] rs = Daemon_DatabaseManager.getStringArrayFromResultSet(statement.getResultSet());
           statement.close();

		 return	rs;
         }
      catch (Exception e)
         {
		if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			{
			System.out.println("\n\nException Details \n"+e+"\n\n");
			}
		Daemon_ErrorHandling.recordError(e);

         throw e;

         }


      }


   //***************************************************************************
   /**
    * Executes the named procedure with two fixed parameters and returns
    * its ResultSet, or null on failure.
    */
   protected static ResultSet executeCallableStatement(String sqlStatement, Connection dbConnection)
      {


      try
         {
			//make sure resources are valid
			if(dbConnection==null)
				return null;

			if(sqlStatement==null)
				return null;

			if(sqlStatement.length()==0)
				return null;

			if (DEBUG_VERBOSE_CONSOLE_REPORTING)
				{
            System.out.println(sqlStatement);
				}


			//reserve the resources
			CallableStatement statement = null;

		 statement = dbConnection.prepareCall("{call " + sqlStatement + " (?, ?)}");

		 statement.setString(1, "001");
		 statement.setString(2, "ots");

		 ResultSet resultset = statement.executeQuery();
		 statement.closeOnCompletion();


		 return	resultset;
         }
      catch (Exception e)
         {
		if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			{
			System.out.println("\n\nException Details \n"+e+"\n\n");
			}
		Daemon_ErrorHandling.recordError(e);

         return	null;

         }


      }



   //***********************************************************************************
   /**
    *  Executes an SQL Statement.
    *  Returns true if it ran, false if it failed or the input was invalid.
    */
   protected static boolean executeSQLStatement(String sqlStatement, Connection dbConnection)
      {


      try
         {

         if (DEBUG_VERBOSE_CONSOLE_REPORTING)
             System.out.println(sqlStatement);


			if(dbConnection==null)
            return false;

			if(sqlStatement==null)
            return false;

         if (sqlStatement.length()==0)
            return false;

 
         Statement   statement = dbConnection.createStatement();
         
          try { statement.execute(sqlStatement); } finally { statement.close(); }

         
         return	true;
         }


      catch (Exception e)
         {

         return	false;
         }


      }




   //**************************************************************************
   /**
    * Registers a new PostgreSQL datasource with the given connection details.
    * Returns the new datasource ID, or -1 if validation or any step failed.
    */
   protected static int addDatasource(String datasourceName, String logicalName, String serverAddress,String serviceName, int port, int format,String description,String notes)
      {


      try
         {


	      //check for required config data
	      if(datasourceName==null)
     		 return -1;

		if(logicalName==null)
			 return -1;

		if((port<0)||(port>65535))
			 return -1;

		if(serverAddress==null)
			 return -1;

		if(serverAddress.length()==0)
			 return -1;

		if(datasourceName.length()==0)
			 return -1;

		if(logicalName.length()==0)
			 return -1;

		if(format < 0)
			 return -1;

			 String tempServiceName="";

	//null service name is treated as blank
	if(serviceName!=null)
		tempServiceName=serviceName;


    	int datasourceID=-1;


	      //Validation passed, continue
		  if(Daemon_DatabaseManager.isDatasourceFormatValid(format)==false)
			    return -1;


		  //register the datasource
		  datasourceID=Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_POSTGRESQL, description,notes);

		  //if that failed return -1
		  if(datasourceID==-1)
		  	return -1;

		  //That succeeded - continue with the rest of the details

		  //Datasource Address
		  if(Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress)==false)
			return -1;

		  //Datasource Connection
		  if(Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip")==false)
			return -1;

		  //Datasource Port
		  if(Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port)==false)
			return -1;

		  //Datasource Arch
		  if(Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0)==false)
			return -1;

		  //Datasource Structure
		  if(Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format)==false)
			return -1;

		  //Datasource Service Name
		  if(Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName)==false)
			return -1;

		  //Everything worked
		  return	datasourceID;
         }
      catch (Exception e)
         {
		if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			{
			System.out.println("\n\nException Details \n"+e+"\n\n");
			}
		Daemon_ErrorHandling.recordError(e);

         return	-1;
         }


      }

   //**************************************************************************
   /**
    * Registers a new PostgreSQL datasource with the given connection details
    * and SSO credentials.
    * Returns the new datasource ID, or -1 if validation or any step failed.
    */
   protected static int addDatasource(String datasourceName, String logicalName, String serverAddress,String serviceName, int port, int format,String description,String notes,String SSOUsername, String SSOPassword)
      {


      try
         {


	      //check for required config data
	      if(datasourceName==null)
     		 return -1;

		if(logicalName==null)
			 return -1;

		if((port<0)||(port>65535))
			 return -1;

		if(serverAddress==null)
			 return -1;

		if(serverAddress.length()==0)
			 return -1;

		if(datasourceName.length()==0)
			 return -1;

		if(logicalName.length()==0)
			 return -1;

		if(format < 0)
			 return -1;

			 String tempServiceName="";

	//null service name is treated as blank
	if(serviceName!=null)
		tempServiceName=serviceName;


    	int datasourceID=-1;


	      //Validation passed, continue
		  if(Daemon_DatabaseManager.isDatasourceFormatValid(format)==false)
			    return -1;


		  //register the datasource
		  datasourceID=Daemon_DatabaseManager.addDatasource(datasourceName, logicalName, Constants.DATASOURCE_CLASS_NORMAL, Constants.DATABASE_DRIVER_POSTGRESQL, description,notes);

		  //if that failed return -1
		  if(datasourceID==-1)
		  	return -1;

		  //That succeeded - continue with the rest of the details

		  //Datasource Address
		  if(Daemon_DatabaseManager.setAddressByDatasourceID(datasourceID, serverAddress)==false)
			return -1;

		  //Datasource Connection
		  if(Daemon_DatabaseManager.setConnectionByDatasourceID(datasourceID, "tcpip")==false)
			return -1;

		  //Datasource Port
		  if(Daemon_DatabaseManager.setPortByDatasourceID(datasourceID, port)==false)
			return -1;

		  //Datasource Arch
		  if(Daemon_DatabaseManager.setArchByDatasourceID(datasourceID, 0)==false)
			return -1;

		  //Datasource Structure
		  if(Daemon_DatabaseManager.setStructureByDatasourceID(datasourceID, format)==false)
			return -1;

		  //Datasource Service Name
		  if(Daemon_DatabaseManager.setServiceNameByDatasourceID(datasourceID, tempServiceName)==false)
			return -1;

		  //Datasource SSO Username
		  if(Daemon_DatabaseManager.setSSOUsernameByDatasourceID(datasourceID, SSOUsername)==false)
			return -1;

		  //Datasource SSO Password
		  if(Daemon_DatabaseManager.setSSOPasswordByDatasourceID(datasourceID, SSOPassword)==false)
			return -1;

		  //Everything worked
		  return	datasourceID;
         }
      catch (Exception e)
         {
		if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			{
			System.out.println("\n\nException Details \n"+e+"\n\n");
			}
		Daemon_ErrorHandling.recordError(e);

         return	-1;
         }


      }

  /**********************************************************************
  * This static method asks the database for a list of table names
  *********************************************************************/
  
	protected static String[] getTableNames(Connection conn) throws Exception
	{	
		  if(conn==null)
          return null;
          
          String sqlStatement = "SELECT table_name FROM information_schema.tables WHERE table_schema='public' ORDER BY table_name ASC";
          //Execute the query
			ResultSet	resultset = Database_PostgreSQLDB.executePassThroughSQLQuery(sqlStatement,conn);	

		if(resultset==null)
			return null;

		String	itemData=null;

		Vector tableNames=new Vector();
		
		//Cycle through results and assemble a vector of table names
		while (resultset.next() )
		{

		 itemData=resultset.getString(1);
		 if(itemData!=null)
		 {
			itemData=itemData.trim();
			tableNames.add(new String(itemData));
		 }
		}

		resultset.close();

		String[] returnArray=new String[tableNames.size()];

		tableNames.toArray(returnArray);

		return returnArray;
  
	}
    
  /**********************************************************************
  * This static method asks the database for a list of column names for
  * a specified table.
  *********************************************************************/
	protected static String[] getColumnNamesByTableName(Connection conn, String tableName) throws Exception
	{
		  if(conn==null)
          return null;

      	    if(tableName==null)
          	  return null;

      	    if(tableName.length()==0)
          	  return null;
          
          String sqlStatement = "SELECT column_name from information_schema.columns WHERE table_name = '" + SQLSafe(tableName) + "'";
          //Execute the query
			ResultSet	resultset = executePassThroughSQLQuery(sqlStatement,conn);	

		if(resultset==null)
			return null;



		Vector columnNames=new Vector();
      String 		itemData=null;


		//Cycle through results and assemble a vector of column names
		while (resultset.next() )
		{
			if(resultset.getString(1)!=null)
				itemData=resultset.getString(1);
			
			 if(itemData!=null)
				 {
				 itemData=itemData.trim();
				 columnNames.add(new String(itemData));
				 }	

		 
		}

		resultset.close();

		String[] returnArray=new String[columnNames.size()];

		columnNames.toArray(returnArray);

		return returnArray;
  
	}
	
	/**********************************************************************
	* This static method asks the database for a list of column names for
	* a specified table or view.
	*********************************************************************/
	  protected static String[] getColumnNamesByNonBaseTableName(Connection conn, String tableName) throws Exception
	  {
	  			  if(conn==null)
	            return null;

	        	    if(tableName==null)
	            	  return null;

	        	    if(tableName.length()==0)
	            	  return null;

	            String sqlStatement = "SELECT column_name from information_schema.columns WHERE table_name = '" + SQLSafe(tableName) + "'";

	            //Execute the query
	  			ResultSet	resultset = executePassThroughSQLQuery(sqlStatement,conn);

	  	  if(resultset==null)
	  	  	return null;

			Vector columnNames=new Vector();


	  		//Cycle through results and assemble a vector of column names
	  		while (resultset.next() )
	  		{

	  		 String	itemData=resultset.getString(1);
	  		 if(itemData!=null)
	  		 {
	  			itemData=itemData.trim();
	  			columnNames.add(new String(itemData));
	  		 }
	  		}

	  		resultset.close();

	  		String[] returnArray=new String[columnNames.size()];

	  		columnNames.toArray(returnArray);

	  		return returnArray;


	  	  }

		  /**********************************************************************
	  	* This static method asks the database for a list of columns that are
	  	*	are required fields for the rows in a specified table
	  	*********************************************************************/


		protected static String[] getRequiredColumnsByTableName(Connection conn, String tableName) throws Exception
	  		{
	  		  if(conn==null)
	            return null;

	        	    if(tableName==null)
	            	  return null;

	        	    if(tableName.length()==0)
	            	  return null;


	               String sqlStatement = "SELECT column_name FROM information_schema.columns WHERE is_nullable = 'NO' AND table_name = '" + SQLSafe(tableName) + "' ORDER BY column_name ASC";
	              //Execute the query
	    			ResultSet	resultset = Database_PostgreSQLDB.executePassThroughSQLQuery(sqlStatement,conn);

	    		if(resultset==null)
	    			return null;

	    		Vector columnNames=new Vector();


	    		//Cycle through results and assemble a vector of column names
	    		while (resultset.next() )
	    		{
	    		 String	itemData=resultset.getString(1);

	    		 if(itemData!=null)
	    		 {
	    			itemData=itemData.trim();
	    			columnNames.add(new String(itemData));
	    		 }
	    		}

	    		resultset.close();

	    		String[] returnArray=new String[columnNames.size()];

	    		columnNames.toArray(returnArray);

	    		return returnArray;

	    	  }


   /**********************************************************************
   * This static method asks the database what the data domain is for a
	* specified column of the specified table. It returns an integer that
	* identifies the domain:
	*
	*	0	CHARACTER (also returned for unknown types)
	*	1	NUMERIC (integer)
	*	2	BINARY
	*	3	DATE
	*	4	TIME
	*	5	TIME STAMP
	*	6	TINYINT
	*	7	BIGINT
	*	8	DECIMAL / MONEY / FLOAT
	*	9	DOUBLE / REAL
	*
	********************************************************************/
	protected static int getDataTypeByColumnNameByTableName(Connection c, String tableName,String columnName) throws Exception
	{
		  if(c==null)
			  return -1;

		  if(tableName==null)
			  return -1;

		  if(tableName.length()==0)
			  return -1;

		  if(columnName==null)
			  return -1;

		  if(columnName.length()==0)
			  return -1;



       String sqlStatement = "SELECT data_type FROM information_schema.columns WHERE column_name='"+SQLSafe(columnName)+"' AND table_name='"+SQLSafe(tableName)+"'";

      //Execute the query
		ResultSet	resultset = Database_PostgreSQLDB.executePassThroughSQLQuery(sqlStatement,c);

		if(resultset==null)
			return -1;


		if(!resultset.next()) { resultset.close(); return -1; }

		String dataDomain=resultset.getString(1).trim().toLowerCase();

		resultset.close();

		//Now we map the column type to its data domain



		if(dataDomain.equals("char"))
			return 0;
		else if(dataDomain.equals("varchar"))
			return 0;
		else if(dataDomain.equals("character"))
			return 0;
		else if(dataDomain.equals("long varchar"))
			return 0;
		else if(dataDomain.equals("character varying"))
			return 0;
		else if(dataDomain.equals("text"))
			return 0;
		else if(dataDomain.equals("smallint"))
			return 1;
		else if(dataDomain.equals("integer"))
			return 1;
		else if(dataDomain.equals("int"))
			return 1;
		else if(dataDomain.equals("binary"))
			return 2;
		else if(dataDomain.equals("long binary"))
			return 2;
		else if(dataDomain.equals("varbinary"))
			return 2;
		else if(dataDomain.equals("image"))
			return 2;
		else if(dataDomain.equals("date"))
			return 3;
		else if(dataDomain.equals("time"))
			return 4;
		else if(dataDomain.equals("datetime"))
			return 5;
		else if(dataDomain.equals("smalldatetime"))
			return 5;
		else if(dataDomain.equals("timestamp"))
			return 5;
		else if(dataDomain.equals("tinyint"))
			return 6;
		else if(dataDomain.equals("bigint"))
			return 7;
		else if(dataDomain.equals("money"))
			return 8;
		else if(dataDomain.equals("smallmoney"))
			return 8;
		else if(dataDomain.equals("decimal"))
			return 8;
		else if(dataDomain.equals("dec"))
			return 8;
		else if(dataDomain.equals("numeric"))
			return 8;
		else if(dataDomain.equals("float"))
			return 8;
		else if(dataDomain.equals("double"))
			return 9;
		else if(dataDomain.equals("real"))
			return 9;
		else
		{
			return 0;
		}

  
	}


  /**********************************************************************
  * This static method asks the database for the overall length of the field
  * in string characters for the field specified by column in table specified
  *********************************************************************/
	protected static int getDataLengthByColumnNameByTableName(Connection c, String tableName,String columnName) throws Exception
	{
		  if(c==null)
			  return -1;

		  if(tableName==null)
			  return -1;

		  if(tableName.length()==0)
			  return -1;

		  if(columnName==null)
			  return -1;

		  if(columnName.length()==0)
			  return -1;


		  String sqlStatement = "SELECT character_maximum_length FROM information_schema.columns WHERE column_name='"+SQLSafe(columnName)+"' AND table_name='"+SQLSafe(tableName)+"'";

      //Execute the query
		ResultSet	resultset = Database_PostgreSQLDB.executePassThroughSQLQuery(sqlStatement,c);

		 if(resultset == null)
			  return -1;

		if(!resultset.next()) { resultset.close(); return -1; }

		int	dataLength=resultset.getInt(1);


		resultset.close();

		return dataLength;

  	}


  /**********************************************************************
  * This static method asks the database how many rows are in the
  * specified table, using the specified column
  *********************************************************************/
	protected static int getCountByTableByColumn(Connection c, String tableName,String columnName) throws Exception
	{
		  if(c==null)
			  return -1;

		  if(tableName==null)
			  return -1;

		  if(tableName.length()==0)
			  return -1;

		  if(columnName==null)
			  return -1;

		  if(columnName.length()==0)
			  return -1;


       	String sqlStatement = "SELECT count(" + columnName + ") FROM "+tableName;

      //Execute the query
		ResultSet	resultset = Database_PostgreSQLDB.executePassThroughSQLQuery(sqlStatement,c);

		if(resultset==null)
			return -1;

		resultset.next();

		int	result=resultset.getInt(1);

		resultset.close();


		return result;

  
	}
	/**********************************************************************
	* This static method asks the database to invoke the execution of a
	* user defined procedure
	**********************************************************************/
	protected static ResultSet executeCallableStatement(String sqlStatement, Connection c, String[] params)
	{
		try
		{
			//make sure resources are valid
			if(c==null)
				return null;

			if(sqlStatement==null)
				return null;

			if(sqlStatement.length()==0)
				return null;

			//reserve the resources
			CallableStatement statement = null;
		  	c.setAutoCommit(true);

			String call="{";
			call+=sqlStatement+"(";

			for (int i=0; i < params.length; i++)
		  	{
				if (i == params.length - 1)
				{
					call+="?";
				}
				else
				{
					call+="?, ";
				}
		  	}

			call+=")}";

			if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			{
				System.out.println(call);
			}




			statement =
  			c.prepareCall (call, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

		 //set the parameters
		 for (int i=1; i <= params.length; i++)
		 {
		 	statement.setString(i, params[i-1]);
		  }


		  //Execute the statement
		  ResultSet resultset = statement.executeQuery();
		 
		 while (resultset.next()) 
		  { 
    		 String name = resultset.getString(1); 
			 
    		 System.out.println("statement return value: "+name); 
		  } 

		 resultset.beforeFirst();
		 return	resultset;
         }
      catch (Exception e)
         {
		if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			{
			System.out.println("\n\nException Details \n"+e+"\n\n");
			}
		Daemon_ErrorHandling.recordError(e);

         return	null;

         }


	
				
	}

	/**********************************************************************
	 * This static method asks the database to invoke the execution of a
	 * user defined update operation.
	 **********************************************************************/
	protected static boolean executeSQLStatementUpdate(String sqlStatement, Connection c)
		{

		try
		{

		  if(c==null)
			  return false;

		  if(sqlStatement==null)
			  return false;

		  if(sqlStatement.length()==0)
			  return false;



      if (DEBUG_VERBOSE_CONSOLE_REPORTING)
        System.out.println(sqlStatement);

		Statement statement = c.createStatement();


                try { statement.executeUpdate(sqlStatement); } finally { statement.close(); }

		return	true;
		}
      catch (Exception e)
         {
		if (DEBUG_VERBOSE_CONSOLE_REPORTING)
			{
			System.out.println("\n\nException Details \n"+e+"\n\n");
			}
		Daemon_ErrorHandling.recordError(e);

         return	false;
         }

		}



	/**********************************************************************
	* Purpose: This method will execute a normal SELECT query
	*
	**********************************************************************/
	protected static ResultSet getResultSet(Connection conn,String tableName, String[] columnNames, Vector restrictions, Vector ordering)
	{
		
		try
		{	
          if(conn==null)
            return null;

			 if(tableName==null)
            return null;

          if(columnNames==null)
            return null;

          if(tableName.length()==0)
            return null;

          if(columnNames.length==0)
            return null;


          //Now build the SQL SELECT statement

          //Start with the columns specified in the array
          StringBuffer sqlSelect=new StringBuffer("");

          sqlSelect.append("SELECT ");

          for (int i=0;i<columnNames.length; i++)
            {

            if(i>0)			
               {
               sqlSelect.append(",");
               }

            sqlSelect.append(columnNames[i]);
            }
            
          //Now add the from Clause
          sqlSelect.append(" FROM ");
		sqlSelect.append(tableName);



            
          String sqlWhere="";
          int	numRestrictions=0;

          if(restrictions!=null)
            {
            numRestrictions=restrictions.size();

            if(numRestrictions >0)
              sqlWhere+=" WHERE ";

            for (int i=0;i<numRestrictions; i++)
               {

               if(i>0)
                  {
                  sqlWhere +=" AND ";
                  }

               Class_DatabaseRestriction restriction=(Class_DatabaseRestriction) restrictions.get(i);

               String singleRestriction=new String();

               switch (restriction.comparisonType)
                  {

                  //Equal To
                  case 0:
                  	singleRestriction = restriction.columnName + " = '" + SQLSafe(restriction.value) + "'";
                  break;

                  //Greater Than
                  case 1:
                  	singleRestriction = restriction.columnName + " > '" + SQLSafe(restriction.value) + "'";
                  break;

                  //Less Than
                  case 2:
                  	singleRestriction = restriction.columnName + " < '" + SQLSafe(restriction.value) + "'";
                  break;
					
   					//Alphanumeric Wildcard Equals (i.e. LIKE) Can be Applied to any alphanumeric column
   					// note requires SQL formatting details in string itself
                  case 3:
                  	singleRestriction = restriction.columnName + " LIKE '" + SQLSafe(restriction.value) + "'";
                  break;

                  //Alphanumeric Wildcard DOES NOT Equal (i.e. NOT LIKE) Can be Applied to any alphanumeric column
                  case 4:
                  	singleRestriction = restriction.columnName + " NOT LIKE '" + SQLSafe(restriction.value) + "'";
                  break;

                  //Greater Than or Equal
                  case 5:
                  	singleRestriction = restriction.columnName + " >= '" + SQLSafe(restriction.value) + "'";
                  break;

                  //Less Than or Equal
                  case 6:
                  	singleRestriction = restriction.columnName + " <= '" + SQLSafe(restriction.value) + "'";
                  break;

                  //Negative Equals
                  case 7:
                  	singleRestriction = restriction.columnName + " != '" + SQLSafe(restriction.value) + "'";
                  break;

                  //Negative Greater Than
                  case 8:
                  	singleRestriction = restriction.columnName + " <= '" + SQLSafe(restriction.value) + "'";
                  break;

                  //Negative Less Than
                  case 9:
                  	singleRestriction = restriction.columnName + " >= '" + SQLSafe(restriction.value) + "'";
                  break;

                  //IS NULL
                  case 10:
                  	singleRestriction = restriction.columnName + " IS NULL ";
                  break;

               	//IS NOT NULL
                  case 11:
                  	singleRestriction = restriction.columnName + " IS NOT NULL ";
                  break;

                  default:
			return null;
                  }

            	sqlWhere += singleRestriction;
               }

            }//End of restrictions != null

          String sqlOrder="";
          int	numOrders=0;

          if(ordering!=null)
            {
            numOrders=ordering.size();

            if(numOrders >0)
              sqlOrder+=" ORDER BY ";

            for (int i=0;i<numOrders; i++)
               {

               if(i>0)
                  {
                  sqlOrder +=" , ";
                  }

               Class_DatabaseOrder orderClause=(Class_DatabaseOrder) ordering.get(i);

               String singleOrder=new String();
					String clause="";

               switch (orderClause.orderBy)
                  {

                  //Ascending
                  case 0:
                  	clause="ASC";

							singleOrder = orderClause.orderColumn + " " + clause;

                  break;

						//Descending
                  case 1:
                  	clause="DESC";

							singleOrder = orderClause.orderColumn + " " + clause;

						break;

                  default:
			return null;
                  }

            	sqlOrder+=singleOrder;
               }

            }//End of ordering != null



             //Lastly ship the sql statement off for execution
				String sqlStatement=sqlSelect.toString();
				
				if(numRestrictions >0)
				{
					sqlStatement+=sqlWhere;
				}

				if(numOrders >0)
				{
					sqlStatement+=sqlOrder;
				}


				ResultSet	resultset = executePassThroughSQLQuery(sqlStatement,conn);

				return resultset;
       	}
      catch (Exception e)
         {

         if (DEBUG_VERBOSE_CONSOLE_REPORTING)
            {
            System.out.println("\n\nException Details \n"+e+"\n\n");
            }
         return	null;
         }




		}


  	/**********************************************************************
		* This static method asks the database to modify the specified rows
		* in the given table based on the selection criteria. The information
		* on the column, value pairs to set into the table should be provided
		* as a Vector of Class_SimpleParameter objects.
  		*********************************************************************/
		protected static boolean modifyRows(Connection conn, String tableName, Vector columnData,Vector restrictions) throws Exception
		{
			if( (conn==null) || (tableName==null) || (columnData==null) )
				return false;

			if(tableName.length()==0)
				return false;

			if( (restrictions==null) || (restrictions.size()==0) )
				return false;

			int numColumnsToModify=columnData.size();

			if(numColumnsToModify==0)
				return false;

			String sqlStart = "UPDATE " + tableName + " SET ";
			String sqlUpdate = "";

			for(int i=0;i<numColumnsToModify;i++)
			{

				Class_SimpleParameter columnToModify=(Class_SimpleParameter) columnData.get(i);

				if(i>0)
				{
					sqlUpdate+=",";
				}
					if (columnToModify.value.length()<1)
					{
						sqlUpdate=sqlUpdate+ columnToModify.name + " = "+null;
					}//if it was an empty string we will convert to null string.
						else
						{
							sqlUpdate+=columnToModify.name+" = '"+SQLSafe(columnToModify.value)+"'";
						}



			}

			//Next we build the WHERE clause
			String sqlWhere = "";

			if(restrictions !=null)
			{
			    int numRestrictions=restrictions.size();

				for (int i=0;i<numRestrictions; i++)
				{
                           Class_DatabaseRestriction restriction=(Class_DatabaseRestriction) restrictions.get(i);

                           if(i==0)
                           {
                           	sqlWhere +=" WHERE ";
                           }


                           if(i>0)
                           {
                           	sqlWhere +=" AND ";
                           }

                           sqlWhere+=restriction.columnName;

                           switch (restriction.comparisonType)
                           {
                           		//Equal To
                           		case 0:
                           			sqlWhere += " = '" + SQLSafe(restriction.value) + "'";
                           			break;
                           	//Greater Than
                           		case 1:
                           			sqlWhere += " > '" + SQLSafe(restriction.value) + "'";
                           			break;
                           	//Less Than
                           		case 2:
                           			sqlWhere += " < '" + SQLSafe(restriction.value) + "'";
                           			break;
					
   									//Alphanumeric Wildcard Equals (i.e. LIKE) Can be Applied to any alphanumeric column
   									// note requires SQL formatting details in string itself
                  					case 3:
                  						sqlWhere += " LIKE '" + SQLSafe(restriction.value) + "'";
                  						break;

                  				//Alphanumeric Wildcard DOES NOT Equal (i.e. NOT LIKE) Can be Applied to any alphanumeric column
                  				case 4:
                  					sqlWhere += " NOT LIKE '" + SQLSafe(restriction.value) + "'";
                  					break;

                  				//Greater Than or Equal
                  				case 5:
                  					sqlWhere += " >= '" + SQLSafe(restriction.value) + "'";
                 					break;

                  				//Less Than or Equal
                  				case 6:
                  					sqlWhere += " <= '" + SQLSafe(restriction.value) + "'";
                  					break;

                  				//Negative Equals
                  				case 7:
                  					sqlWhere += " != '" + SQLSafe(restriction.value) + "'";
                  					break;

                  				//Negative Greater Than
                  				case 8:
                  					sqlWhere += " <= '" + SQLSafe(restriction.value) + "'";
                  					break;

                  				//Negative Less Than
                  				case 9:
                  					sqlWhere += " >= '" + SQLSafe(restriction.value) + "'";
                  					break;

                  				//IS NULL
                  				case 10:
                  					sqlWhere += " IS NULL ";
                  					break;

               					         //IS NOT NULL
                  				case 11:
                  					sqlWhere += " IS NOT NULL ";
                  					break;

                  				default:

			               		return false;

						}//end of switch

				}

			}//end of restrictions

			String sqlCommit=";commit;";

			String sqlStatement=sqlStart+sqlUpdate+sqlWhere+sqlCommit;

			return executeSQLStatementUpdate(sqlStatement, conn);


		}

	/**********************************************************************
	* This static method asks the database to insert a row into the given
	* table
	**********************************************************************/
	protected static boolean insertRow(Connection conn, String tableName, Vector columnData) throws Exception
	{
		if( (conn==null) || (tableName==null) || (columnData==null) )
			return false;

		if(tableName.length()==0)
			return false;



		int	numColumns=columnData.size();

			if(numColumns==0)
				return false;

			String sqlStart = "INSERT INTO " + tableName + " (";
			String sqlInsertColumns = "";
			String sqlInsertData = "";

			for(int i=0; i<numColumns; i++)
			{


				Class_SimpleParameter columnToInsert=(Class_SimpleParameter) columnData.get(i);

				if(i>0)
				{

				sqlInsertColumns+=",";
				sqlInsertData+=",";
				}


				sqlInsertColumns+=columnToInsert.name;

					if (columnToInsert.value.length()<1)
					{
						sqlInsertData+=null;
					}//if it was an empty string we will convert to null string.
						else
						{
							sqlInsertData+="'"+SQLSafe(columnToInsert.value)+"'";
						}





			}


			sqlInsertColumns+=")";

			sqlInsertData+=")";
			
			String sqlStatement=sqlStart+sqlInsertColumns+" VALUES ("+sqlInsertData;


			sqlStatement+=";commit;";	


			return executeSQLStatement(sqlStatement,conn);
	}


	/**********************************************************************
	* This static method asks the database to delete all rows from the given
	* table that meet certain criteria.
	**********************************************************************/
	protected static boolean deleteRows(Connection conn, String tableName,Vector restrictions) throws Exception
	{
		if( (conn==null) || (tableName==null) || (restrictions==null) )
			return false;

		if(tableName.length()==0)
			return false;

		int	numRestrictions=restrictions.size();

		//You can NOT have a blank restriction set because that would result in an unrestricted delete
		//for multiple row tables
		if( (restrictions!=null) && (restrictions.size()!=0) )
		{

			String sqlStart = "DELETE FROM " + tableName;
			String sqlWhere = "";

			if(restrictions !=null)
			{

				for (int i=0;i<numRestrictions; i++)
				{

				  Class_DatabaseRestriction restriction=(Class_DatabaseRestriction) restrictions.get(i);

				  if(i==0)
				    sqlWhere +=" WHERE ";

				  if(i>0)
					  sqlWhere +=" AND ";

				  sqlWhere+=restriction.columnName;

				  switch (restriction.comparisonType)
	             	{
	                	//Equal To
	                  case 0:

		              	sqlWhere += " = '" + SQLSafe(restriction.value) + "'";
    	              	break;

	                  //Greater Than
    	              case 1:

        	          	sqlWhere += " > '" + SQLSafe(restriction.value) + "'";
            	      	break;

                  	//Less Than
                  	case 2:

	                  	sqlWhere += " < '" + SQLSafe(restriction.value) + "'";
    	              	break;

						//Alphanumeric Wildcard Equals (i.e. LIKE) Can be Applied to any alphanumeric column
	   					// note requires SQL formatting details in string itself
    	              	case 3:

        	          	sqlWhere += " LIKE '" + SQLSafe(restriction.value) + "'";
            	      	break;

                  	//Alphanumeric Wildcard DOES NOT Equal (i.e. NOT LIKE) Can be Applied to any alphanumeric column
                  	case 4:

	                  	sqlWhere += " NOT LIKE '" + SQLSafe(restriction.value) + "'";
    	              	break;

        	          //Greater Than or Equal
            	      case 5:

                	  	sqlWhere += " >= '" + SQLSafe(restriction.value) + "'";
                		break;

                  	//Less Than or Equal
                  	case 6:

	                  	sqlWhere += " <= '" + SQLSafe(restriction.value) + "'";
    	              	break;

        	          //Negative Equals
            	      case 7:

                	  	sqlWhere += " != '" + SQLSafe(restriction.value) + "'";
                		break;

                  	//Negative Greater Than
                  	case 8:

	                  	sqlWhere += " <= '" + SQLSafe(restriction.value) + "'";
    	              	break;

        	          //Negative Less Than
            	      case 9:

                	  	sqlWhere += " >= '" + SQLSafe(restriction.value) + "'";
                		break;

                  	//IS NULL
                  	case 10:

	                  	sqlWhere += " IS NULL ";
    	              	break;

               		//IS NOT NULL
                 	case 11:

                  	sqlWhere += " IS NOT NULL ";
                  	break;

                	default:

			 	return false;
	            	}//end of switch

			}//end of for

		}

			String sqlStatement=sqlStart+sqlWhere;


			sqlStatement+=";commit;";



			return executeSQLStatement(sqlStatement,conn);

		}



		return false;


	}


  	/**********************************************************************
	* This static method asks the database for a modified password string
	* it requires a userID that has to be modified, and a new password
	* for that use
	**********************************************************************/
		protected static String getModPassString(String userID, String password)
		{
			if(userID==null)
				return new String();

			if(userID.isEmpty())
				return new String();

			if(password==null)
				return new String();

			if(password.isEmpty())
				return new String();


			String sql="GRANT CONNECT TO "+userID+" IDENTIFIED BY '"+SQLSafe(password)+"';";

			return sql;
		}


	/**************************************************************************
	 * Returns the sqltext passed to the method with every single quote
	 * doubled, for use inside a quoted SQL string literal
	 *************************************************************************/
	protected static String SQLSafe(String sqltext)
		{

		String returnString="";

		if(sqltext==null)
			return null;

			returnString=sqltext.replace("'", "''");
	
		return returnString;
		}

	/**************************************************************************
	 * Doubles every backslash in the given statement
	 *************************************************************************/
	public static String delimitSQLString(String sqlStatement)
		{
		  if(sqlStatement==null)
			  return null;

		  if(sqlStatement.length()==0)
			  return "";

        
        String returnStatement=sqlStatement;

		returnStatement=returnStatement.replaceAll("\\\\","\\\\\\\\");

		return returnStatement;
		}

} //end class Database_PostgreSQLDB
