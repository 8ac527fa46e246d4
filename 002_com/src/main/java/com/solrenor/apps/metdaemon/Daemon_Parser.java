package com.solrenor.apps.metdaemon;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.EditorKit;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.w3c.tidy.Tidy;
import org.xml.sax.InputSource;

/**
 * The Daemon Parser replaces '$' delimited variables in text and converts documents
 *   between plain text, RTF, HTML, XHTML and XSL-FO representations.
 */

public class Daemon_Parser 
{
	
	/**
	 * The static initialiser reads this once, when the class loads, from the system parameter with
	 * an empty default, so later changes to that parameter are not seen here. parseVariable checks
	 * its length both for unrecognized names and inside its catch block, where a non-empty value
	 * also stands in for a failed lookup.
	 */
	private static String DEBUG_REPLACE_UNRECOGNIZED_VARIABLES = Daemon_SystemManager.getSystemParameterValue("DEBUG_replace_unrecognized_variables", "");
	  //This variable is for Debugging. When a Variable that is Unrecognized is found in a Templated HTML Page:
	  // If Empty, the Unrecognized Variable will not be Replaced
	  // If NOT Empty, the text of this variable will be placed in Replace of the Unrecognized Variable

	/*
	I.  Generic Functions
	--------------------------------------
	
	*/	

	protected static String getParsedText(String textToParse, String singleVariableName, String singleVariableValue)
	{
		// Single-pair overload: the engine replaces every literal '$name$' with the value, and its
		// vector step does nothing because the vector is passed as null.
		return getParsedTextEngine(textToParse, singleVariableName, singleVariableValue, null, null);
	}
	protected static String getParsedText(String textToParse, Class_Session session)
	{
		return getParsedTextEngine(textToParse, null, null, null, session);
	}
	/**
	 * Vector overload: the engine casts each element to Class_VariableValue, so any other element
	 * type raises ClassCastException there; that is recorded and turns the whole result into an
	 * empty string.
	 */
	protected static String getParsedText(String textToParse, Vector variableValues)
	{
		return getParsedTextEngine(textToParse, null, null, variableValues, null);
	}

	/**
	 * Replacement works on one working copy in a fixed order: the single pair first, then the
	 * vector pairs by index, so text inserted by an earlier pair is searched by later ones.
	 * Matching is literal and case-sensitive. For example, 'Dear $NAME$, $NAME$' with name 'NAME'
	 * and value 'Ann' becomes 'Dear Ann, Ann', while a name of 'name' would leave it unchanged. A
	 * null text returns null at once.
	 */
	private static String getParsedTextEngine(String textToParse, String singleVariableName, String singleVariableValue, Vector variableValues, Class_Session session)
	{
		try
		{
			//Returns Null if Null String was Sent
			if (textToParse == null) {return null;}

			// A null value becomes an empty string because String.replace throws
			// NullPointerException on a null replacement; with this step, a placeholder whose
			// value is null is simply removed from the text.
			String singleVariableNonNull = "";
			if (singleVariableValue != null) {singleVariableNonNull = singleVariableValue;}

			String workingParse = textToParse;
			
			//Evaluate Single Variable (Faster)
			if (singleVariableName != null)
			{
				// An empty name is skipped, because it would make the target '$$' and every
				// doubled dollar sign in the text would then be replaced.
				if (singleVariableName.length() > 0)
				{
					String variableDelimited = "$" + singleVariableName + "$";
					// String.replace treats the target as plain text, not a regular expression, so
					// names containing characters such as '.' or '*' match only themselves; all
					// occurrences are replaced in one pass.
					workingParse = workingParse.replace(variableDelimited, singleVariableNonNull);
				}
			}

			//Evaluate All Variables in Variables Vector
			if (variableValues != null)
			{
				// The loop bound is taken once at entry, and pairs are applied from index 0
				// upward, each on the result of the ones before it.
				int numVariables = variableValues.size();
				for (int i = 0; i < numVariables; i++)
				{
					Class_VariableValue variablePair = (Class_VariableValue) variableValues.get(i);
					String variableValueNonNull = "";
					// Vector pairs get the same treatment as the single pair: a null value removes
					// the placeholder, and a null or empty name skips the pair entirely.
					if (variablePair.variableValue != null) {variableValueNonNull = variablePair.variableValue;}
					if (variablePair.variableName != null)
						if (variablePair.variableName.length() > 0)
							workingParse = workingParse.replace("$" + variablePair.variableName + "$", variableValueNonNull);
				}
			}

			//Send Back the Parsed Text
			return workingParse;
		}
		catch (Exception err)
		{
			// Any exception, such as a ClassCastException from the vector, is recorded, and the
			// caller gets an empty string rather than the original text.
			Daemon_ErrorHandling.recordError(err);
		}
		return "";
	}

	/**
	 * Maps a built-in variable name to its value, comparing names without regard to case. A string
	 * containing ':' leaves variableName empty, so no branch matches and it falls through to the
	 * unrecognized handling, which returns the string as given or the debug text when that is set.
	 */
	private static String parseVariable(String variableString, Class_Session session)
	{
		String returnText = "";
		String variableName = "";
		try
		{
			if (variableString.indexOf(":") == -1) {variableName = variableString;}

			//Standard Variables
			if (variableName.equalsIgnoreCase("mx_getNewSessionID"))
			{
				// This branch is tested before any session check, so it answers even when session
				// is null; each evaluation makes a fresh call to the session manager.
				return Daemon_SessionManager.createNewSession();
			}
			else
			if ((session != null) && variableName.equalsIgnoreCase("getSessionID"))
			{
				// This branch and getSessionHome need a session; with a null session the chain
				// skips them, so 'getSessionID' then comes back unchanged, or as the debug text.
				return session.sessionID;
			}
			else
			if (variableName.equalsIgnoreCase("getzOrder"))
			{
				// The integer z-order is rendered as a decimal string with Integer.toString; for
				// example, 3 becomes '3'.
				return Integer.toString(Daemon_SessionManager.getSessionZOrder(session));
			}
			else
			if ((session != null) && variableName.equalsIgnoreCase("getSessionHome"))
			{
				// Only the session identifier, not the session object, is passed to the session
				// manager here.
				return Daemon_SessionManager.getSessionHome(session.sessionID);
			}

			//Unrecognized:
			else
			if (DEBUG_REPLACE_UNRECOGNIZED_VARIABLES.length() <= 0)
				return variableString;
			else
				return DEBUG_REPLACE_UNRECOGNIZED_VARIABLES; 
		}
		catch (Exception e)
		{
			// On failure the result differs from the unrecognized case: with no debug text set,
			// the variable disappears (empty string) instead of being returned unchanged.
			Daemon_ErrorHandling.recordError(e);
			if (DEBUG_REPLACE_UNRECOGNIZED_VARIABLES.length() > 0) 
				return DEBUG_REPLACE_UNRECOGNIZED_VARIABLES;
			else
				return "";
		}
	}
	
	public static String convertTextToRtf(java.io.Reader text) throws java.io.IOException {
	    // The editor pane only holds the RTF kit's Document, shared by two editor kits: the plain
	    // text kit reads into it, then the RTF kit writes the whole document out as bytes, which
	    // writer.toString() decodes with the platform default charset. The Reader is read to its
	    // end but not closed here. BadLocationException prints a stack trace and gives null; an
	    // IOException propagates to the caller.
	    JEditorPane p = new JEditorPane();
	    p.setContentType("text/rtf");
	    // getEditorKitForContentType hands back a kit registered for that type without changing
	    // the pane's own kit, so text can be read with one kit into the document made for another.
	    EditorKit kitText = p.getEditorKitForContentType("text/plain");
	                try {
	                  // Reading at offset 0 into the empty document inserts the whole text with no
	                  // character attributes, so the RTF written next carries only the document's
	                  // default style.
	                  kitText.read(text, p.getDocument(), 0);
	                  kitText=null;
	                  EditorKit kitRtf = p.getEditorKitForContentType("text/rtf");
	                  OutputStream writer = new ByteArrayOutputStream();
	                  // Writing from offset 0 for getLength() characters covers every character
	                  // that was read.
	                  kitRtf.write(writer, p.getDocument(), 0, p.getDocument().getLength());
	                  return writer.toString();
	                } catch (BadLocationException e) {
	                  e.printStackTrace();
	                }
	                // Reached only after BadLocationException, since a successful write returns
	                // inside the try.
	                return null;
	      
	  }
	
	/**
	 * Uses the same two-kit pattern as convertTextToRtf in reverse: the RTF kit parses into the
	 * pane's RTF document, and a text/plain kit writes out only its characters, so all formatting
	 * is dropped. A StringWriter collects the output, so no charset decoding happens. The Reader
	 * is not closed, BadLocationException prints a stack trace and gives null, and IOException
	 * reaches the caller.
	 */
	public static String convertRtfToText(java.io.Reader rtf) throws java.io.IOException {
	    JEditorPane p = new JEditorPane();
	    p.setContentType("text/rtf");
	    EditorKit kitRtf = p.getEditorKitForContentType("text/rtf");
	                try {
	                  kitRtf.read(rtf, p.getDocument(), 0);
	                  kitRtf=null;
	                  // The kit fetched here is for text/plain; its write emits the document's
	                  // characters without any markup.
	                  EditorKit kitHtml = p.getEditorKitForContentType("text/plain");
	                  Writer writer = new StringWriter();
	                  kitHtml.write(writer, p.getDocument(), 0, p.getDocument().getLength());
	                  return writer.toString();
	                } catch (BadLocationException e) {
	                  e.printStackTrace();
	                }
	                return null;
	      
	  }

	
	/**
	 * RTF is parsed into the pane's RTF-type document and written back out with the HTML kit.
	 * Because that document is not an HTMLDocument, Swing's HTML kit uses its minimal HTML writer,
	 * which renders the RTF's character and paragraph styles as HTML. Errors behave as in
	 * convertRtfToText: null on BadLocationException, IOException propagated, Reader left open.
	 */
	public static String convertRtfToHtml(java.io.Reader rtf) throws java.io.IOException {
	    JEditorPane p = new JEditorPane();
	    p.setContentType("text/rtf");
	    EditorKit kitRtf = p.getEditorKitForContentType("text/rtf");
	                try {
	                  kitRtf.read(rtf, p.getDocument(), 0);
	                  kitRtf=null;
	                  EditorKit kitHtml = p.getEditorKitForContentType("text/html");
	                  Writer writer = new StringWriter();
	                  kitHtml.write(writer, p.getDocument(), 0, p.getDocument().getLength());
	                  return writer.toString();
	                } catch (BadLocationException e) {
	                  e.printStackTrace();
	                }
	                return null;
	      
	  }

	
	/**
	 * Cleans arbitrary HTML into XHTML with JTidy and returns it as a string. XHTML mode,
	 * lower-case names and numeric entities give markup that an XML parser can read, which is what
	 * convertXhtmlToXslfo does with it. Any exception while parsing is recorded, and an empty
	 * string is returned.
	 */
	public static String convertHtmlToXhtml(Reader html) {
		  Tidy tidy = new Tidy();
		  // XHTML mode makes Tidy write well-formed XML, with closed tags and quoted attributes,
		  // under an XHTML DOCTYPE.
		  tidy.setXHTML(true);
		  // Empty elements, such as a paragraph with no content, are discarded rather than kept in
		  // the output.
		  tidy.setTrimEmptyElements(true);
		  // Both upper-case settings are off, so element and attribute names come out in lower
		  // case, as XHTML requires.
		  tidy.setUpperCaseAttrs(false);
		  tidy.setUpperCaseTags(false);
		  // Quiet mode and, two lines below, disabled warnings keep Tidy from printing its summary
		  // and warnings while converting.
		  tidy.setQuiet(true);
		  // Known attribute values, such as enumerated literals, are folded to lower case.
		  tidy.setLowerLiterals(true);
		  // No Tidy generator meta tag is added, so the output holds only what the source document
		  // contained.
		  tidy.setTidyMark(false);
		  tidy.setShowWarnings(false);
		  // Named character entities are written as numeric references. The XHTML-to-XSL-FO step
		  // does not load the DTD that defines the names, so named entities would fail to resolve
		  // there.
		  tidy.setNumEntities(true);
		 
		  Writer writer = new StringWriter();
		  try
		  {
		      // parseDOM parses the input and, because an output writer is passed, also writes the
		      // cleaned document into it.
		      tidy.parseDOM(html, writer);
		      return writer.toString();
		  } 
		  catch ( Exception e ) { Daemon_ErrorHandling.recordError(e); return new String(); }
		  finally
		  { 
			  // Closing a StringWriter has no effect, but close() declares IOException, hence the
			  // nested catch.
			  try { writer.close(); } 
			  catch ( IOException e ) 
			  { 
				  Daemon_ErrorHandling.recordError(e);
			  }
		  }
	  } 

	/**
	 * Applies the xhtml2fo.xsl stylesheet, under etc and XSL in the daemon's working directory, to
	 * XHTML read from the Reader, giving XSL-FO text. The stylesheet is loaded and compiled on
	 * every call. Every exception, including a missing stylesheet or malformed XHTML, is recorded
	 * and yields an empty string, so the declared IOException is not thrown by the body.
	 */
	public static String convertXhtmlToXslfo(Reader xhtml) throws IOException {
		StringWriter writer = new StringWriter();
	  try {
		  // The relative path is appended directly to workingDirectory, so that value must end
		  // with a separator for the file to resolve inside it.
		  String xslt=Daemon_SystemManager.workingDirectory + "etc//XSL//xhtml2fo.xsl";
		  File f = new File(xslt);
		  // the W3C DTD that the XHTML's DOCTYPE names is not loaded (Tidy writes numeric entities)
		  SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		  // Namespace awareness makes the reader report the XHTML namespace URI on each element,
		  // which namespace-qualified XSLT patterns match against; without it, elements would
		  // arrive with no namespace.
		  parserFactory.setNamespaceAware(true);
		  // This feature name is a Xerces one. A parser that does not recognise it makes
		  // setFeature throw, which ends in the catch with an empty result.
		  parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		  // SAXSource pairs the configured reader with the Reader input, so the transformer parses
		  // through this reader instead of its own default parser.
		  SAXSource source = new SAXSource(parserFactory.newSAXParser().getXMLReader(), new InputSource(xhtml));
		  writer= new StringWriter();
		  StreamResult result = new StreamResult(writer);
		  TransformerFactory tFactory = TransformerFactory.newInstance();
	      // newTransformer compiles the stylesheet from the file; a missing or invalid stylesheet
	      // throws here and ends in the catch.
	      Transformer transformer = tFactory.newTransformer(new StreamSource(f));
	      // With a Writer as the result, this encoding is only declared in the output's XML
	      // declaration; the characters themselves go into the StringWriter unencoded.
	      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	      transformer.transform(source, result);
	      return writer.toString();
	  } 
	  catch ( Exception err ) { Daemon_ErrorHandling.recordError(err); }
	  return new String();
	} 


	/**
	 * Renders XSL-FO read from the Reader into RTF with Apache FOP. The factory's base URI is the
	 * process's current directory, so relative references inside the FO, such as image paths,
	 * resolve from there. Factory and user-agent creation sit outside the try and propagate their
	 * errors, while failures during rendering are recorded and give an empty string.
	 */
	public static String convertXslfoToRtf(Reader xhtml) throws IOException, TransformerException {
		  // step 1: creation of a FopFactory

		  FopFactory fopFactory = FopFactory.newInstance(new File(".").toURI());
		  // a user agent is needed for transformation
		  FOUserAgent foUserAgent = fopFactory.newFOUserAgent();
		  // to store output
		  try
		  {
			  
		  OutputStream out;
		  out = new ByteArrayOutputStream();
		  // The MIME type selects FOP's RTF output; FOP writes the rendered bytes into out as it
		  // consumes SAX events.
		  Fop fop = fopFactory.newFop("application/rtf", foUserAgent, out);
		  // step 3: we create a transformer
		  // that will do the transformation
		  TransformerFactory factory = TransformerFactory.newInstance();
		  // A transformer with no stylesheet copies its input unchanged, so here it only parses
		  // the FO and feeds the resulting events to FOP.
		  Transformer transformer = factory.newTransformer(); // identity transformer
		  // step 4: we create Source and Result Objects.
		  Source src = new StreamSource(xhtml);
		  // FOP's default handler is a SAX ContentHandler, so routing the transform result into it
		  // builds FOP's formatting tree while the FO is parsed.
		  Result res = new SAXResult(fop.getDefaultHandler());
		  // step 5: we call here the transformer.transform() method
		  transformer.transform(src, res);
		  // Rendering is complete once transform returns; the collected bytes are decoded with the
		  // platform default charset.
		  return out.toString();
		  }
		  catch ( Exception err ) { Daemon_ErrorHandling.recordError(err); }
		  return new String();
		} 

		
	public static String convertXslfoToPDF(Reader xslfo)
	{
		try
		{
		  ByteArrayOutputStream out = new ByteArrayOutputStream();
		  TransformerFactory factory = TransformerFactory.newInstance();
		  factory.newTransformer(); // identity transformer
		  Source src = new StreamSource(xslfo);
		  OutputStream output = null;
		  try {
		        // FileOutputStream creates test.pdf in the process's current directory, truncating
		        // any existing file of that name; if the file cannot be opened, the error is
		        // recorded and an empty string returned.
		        output = new BufferedOutputStream(new FileOutputStream("test.pdf"));
		    } catch (FileNotFoundException e) {
		        Daemon_ErrorHandling.recordError(e);
		        return new String();
		    } finally
		    {
		        // The finally block runs on both paths, including the early return, so the stream
		        // is closed whenever it was opened.
		        if (output != null) output.close();
		    }
		  return "File Written..";
		}
		catch ( Exception err ) { Daemon_ErrorHandling.recordError(err); }
		return new String();
	}
	
	
	/**
	 * Parses HTML with Swing's HTML kit into an HTMLDocument, then writes that styled document
	 * with the RTF kit. The resulting bytes are decoded with the platform default charset.
	 * BadLocationException prints a stack trace and gives null, IOException propagates, and the
	 * input Reader is not closed.
	 */
	public static String convertHtmlToRtf(java.io.Reader html) throws java.io.IOException {
	    JEditorPane p = new JEditorPane();
	    // The HTML content type makes the pane create an HTMLDocument, which the HTML kit's reader
	    // needs in order to build the parsed structure instead of inserting plain text.
	    p.setContentType("text/html");
	    EditorKit kitHtml = p.getEditorKitForContentType("text/html");
	    OutputStream out = new ByteArrayOutputStream();
			    try {
			      kitHtml.read(html, p.getDocument(), 0);
			      kitHtml=null;
			      EditorKit kitRtf = p.getEditorKitForContentType("text/rtf");
			      kitRtf.write(out, p.getDocument(), 0, p.getDocument().getLength());
			      return out.toString();
			    } catch (BadLocationException e) {
			      e.printStackTrace();
			    }
			    finally
			    {
			     // This close runs after the return value has been built, and it has no effect on
			     // a ByteArrayOutputStream's contents.
			     out.close();
			     }
			    return null;
			  }
	

	
	
	//Convert HEX Notation (Javascript String Representation) into Regular String Representation
	// ( %24 => "$", etc.)
	protected static String convertHexToString(String textToConvert)
	{
		//Variable Declaration
		int pointer = 0;
		// Each '%' is taken with the next two characters as a hexadecimal code and replaced by the
		// char with that value. Trace for 'x%41y': pointer finds '%' at 1, 'x' is copied, '41'
		// parses to 65 so 'A' is added, both pointers move to 4, no further '%' is found, and 'y'
		// is appended, giving 'xAy'.
		int lastPointer = 0;
		String HEXValue = "";
		StringBuffer convertedText = new StringBuffer("");

		try
		{
			// Text with no '%' is returned as the same object, without copying.
			if (textToConvert.indexOf("%") > -1)
			{
				//Set a Capacity based on the Total Length
				int textLength = textToConvert.length();
				// The output is never longer than the input, since a decoded escape shrinks three
				// chars to one and an undecodable one keeps its three; the input length is
				// therefore enough capacity.
				convertedText.ensureCapacity(textLength);
	
				//Get All the Sections of the String that Need to be Converted from %HH to String and put into Converted Text
				while (pointer < textLength)
				{
					// pointer resumes after the last escape, so decoded characters are never
					// rescanned; '%25' yields a literal '%' that is not treated as a new escape.
					pointer = textToConvert.indexOf("%", pointer);
					if (pointer != -1)
					{
						//Put in Everything before the '%'
						convertedText.append(textToConvert.substring(lastPointer, pointer));
						//Get the HH Value and append the Converted Letter
						HEXValue = textToConvert.substring(pointer + 1, (pointer + 3));
						// Each escape becomes one char whose code is its value, from 0 to 255, and
						// escapes are decoded independently of one another. If the two characters
						// are not hex, as in '%zz', the escape is kept as written.
						try { convertedText.append((char) Integer.parseInt(HEXValue, 16)); }
						catch (NumberFormatException e) { convertedText.append('%' + HEXValue); }
						// Three characters are consumed even when the escape could not be decoded.
						lastPointer = pointer + 3;
						pointer += 3;
					}
					else
					{
						// With no '%' left, the decoded prefix and the untouched tail are joined,
						// the StringBuffer being converted through its toString.
						return convertedText + textToConvert.substring(lastPointer);
					}
				}
				// Reached only when the last escape ends exactly at the end of the text; for
				// example, 'a%41' gives 'aA'.
				return convertedText.toString();
			}
			else
			{
				return textToConvert;
			}
		}
		catch (Exception err) { Daemon_ErrorHandling.recordError(err); }
		// Reached after any exception. That includes a '%' in the last two positions, as in
		// 'ab%4', where taking two characters runs past the end; the input, or null for a null
		// input, is returned unchanged.
		return textToConvert;
	}

	//Parse Source String for Variables and Replace Variables with Values
	protected static String parseString(String source)
	{
		//Variable Declaration
		int charPointer = 0;
		// charPointer is the start of source text not yet copied to returnString, and setPointer
		// is the '$' under examination. Each pass of the loop consumes either one escaped '$' or
		// one complete '$...$' span.
		int setPointer = 0;
		String returnString = "";
		String variableString = "";
		String variableValue = "";
		boolean skipVariable = false;		//A boolean value used to determine whether a variable value is escaped (\$\$) or not (\$)
		try
		{
			int sourceLength = source.length();		//Get Source Length for Loop Determination
			// Trace for 'Hi $A$!': the first '$' is at 3, so 'Hi ' is copied and charPointer moves
			// to 3. The closing '$' is at 5, so '$A$' goes to obtainVariableValue and charPointer
			// becomes 6. No further '$' is found, '!' is appended, and the method returns.
			while (charPointer < sourceLength)
			{
				//Locate Next Variable ('$' Sign)
				setPointer = source.indexOf("$", charPointer);
				
				//End of Parsing if a '$' not Found after Most Previous's position
				if (setPointer == -1)
				{
					// With no '$' left, the remainder is copied and returned; this is the usual
					// exit.
					returnString = returnString + source.substring(charPointer, sourceLength);
					return returnString;
				}

				//Check to see if there is a Escape Character ('\') in front of the '$' sign; if so don't evaluate variable value
				if (setPointer > 0)
				{
					// Only a '$' with a preceding character is tested here; at index 0,
					// charPointer already equals setPointer, so nothing needs copying.
					if (source.charAt(setPointer - 1) == Daemon_SystemManager.escapeCharacter)
					{
						//cut String up until Escape Character; set Working Pointer after Escape Character; put in '$' Sign; Set Skip Variable to True					
						returnString = returnString + source.substring(charPointer, setPointer - 1);
						// The escape character itself is dropped. After this increment both
						// pointers sit just past the '$', and the one-character substring appended
						// next is that '$', so with escape E, 'aE$b' becomes 'a$b'.
						setPointer++;
						charPointer = setPointer;
						returnString = returnString + source.substring(charPointer - 1, setPointer);
						// This flag stops the escaped '$' from also being taken as the opening of
						// a variable; it is cleared at the end of the pass.
						skipVariable = true;
					}
					else
					//make sure to Progress the Charpointer to the Setpointer if no Escaped Character was found in front of the Variable Position
					{
						returnString = returnString + source.substring(charPointer, setPointer);
						// charPointer now points at the opening '$', which becomes the first
						// character of the extracted variable string.
						charPointer = setPointer;
					}
				}
				
				//If Looking for a Variable Value, Execute Loop
				if (!skipVariable)
				{
					//Check to See if Any More '$' Signs; if none, Parsing is finished
					if (source.indexOf("$", charPointer + 1) == -1)
					{
						// An opening '$' with no later '$' does not start a variable: it and the
						// rest are copied as they stand, so 'cost $5' is returned unchanged.
						returnString = returnString + source.substring(charPointer, sourceLength);
						return returnString;
					}
					
					//Check for Escapes Characters and Skip the next Variable if Previous '$' was found preceded by an Escape Characters
					setPointer = source.indexOf("$", charPointer + 1);
					// A candidate closing '$' preceded by the escape character does not end the
					// variable, and the search moves on to the next '$'. The escape character is
					// left in place and becomes part of the span passed to obtainVariableValue.
					while (setPointer < source.length() && source.charAt(setPointer - 1) == Daemon_SystemManager.escapeCharacter)
					{
						setPointer++;
						if (source.indexOf("$", setPointer) == -1)
						{
							// When every later '$' is escaped, the span is not a variable. The
							// rest of the source, opening '$' included, is copied as is, and both
							// pointers move to the end so the outer loop stops.
							returnString = returnString + source.substring(charPointer, sourceLength);
							setPointer = sourceLength;
							charPointer = sourceLength;
							skipVariable = true;
							break;
						}
						setPointer = source.indexOf("$", setPointer);
					}
					
					//Variable Replacement Code
					if (!skipVariable)
					{
						// The extracted span includes both delimiters, which obtainVariableValue
						// checks for and strips.
						variableString = source.substring(charPointer, setPointer + 1);		//Extract Variable to be Evaluated			
						variableValue = obtainVariableValue(variableString);				//Call Method to Evaluate Variable ('$'.................'$')				
						returnString = returnString + variableValue;						//Include the Variable Value in String to be returned					
						// Advancing by the span length moves charPointer just past the closing
						// '$', so that '$' cannot also open the next variable; in '$A$B$', 'B$' is
						// then copied literally.
						charPointer = charPointer + variableString.length();				//Set the String Pointer to a Position after the Variable that was just Evaluated						
					}
				}
				
				//Reset Skip Variable Value
				skipVariable = false;
			}
			// Reached when charPointer lands exactly on the end, for example when a variable
			// closes at the last character or after the all-escaped case. On any exception,
			// including a null source, the catch records it and the text built so far is returned.
			return returnString;
		}
		catch (Exception err) { Daemon_ErrorHandling.recordError(err); }
		
		//Return the String
		return returnString;
	}
	
	//Called by Parse String to return a Variable Value
	private static String obtainVariableValue(String variableString)
	{
		//Variable Declaration
		String variableName = "";
		// Splits a '$name:p1:p2$' span into a trimmed, upper-cased name and up to ten parameters
		// stored in variables.
		String variableWorking = "";
		String[] variables = new String[10];
		int varPointer = 0;
		String returnString = "";
		int numVariables = 0;
		
		//Start Process
		try
		{
			int variableStringLength = variableString.length();
			// Both ends must be '$'; any other string is returned untouched. A one-character '$'
			// passes this test but then fails in substring, and that failure is recorded.
			if (variableString.charAt(0) == '$' && variableString.charAt(variableStringLength - 1) == '$')
			{
				variableWorking = variableString.substring(1, variableStringLength - 1);
			}
			else
			{
				return variableString;
			}
			
			//Check for ':' Indicating Parameters Are Being Sent - "$" Variable ":" Param1 ":" Param2... ":$"
			int variableWorkingLength = variableWorking.length();
			// Only the first ':' separates the name from the parameters. For '$ getX :a:b$', the
			// working text is ' getX :a:b', the name becomes 'GETX', and parameter parsing starts
			// at index 7.
			varPointer = variableWorking.indexOf(":");
			if (varPointer == -1)
			{
				variableName = variableWorking;
				// Without ':', varPointer is set to the end, so the parameter loop stores one
				// empty string in slot 0 and numVariables stays 0.
				varPointer = variableWorkingLength;
			}
			else
			{
				variableName = variableWorking.substring(0, varPointer);
				varPointer = varPointer + 1;
			}
			variableName = variableName.trim();
			variableName = variableName.toUpperCase();
			
			//Obtain Parameters
			for (int i = 0; i < 10; i++)
			{
				//Get Next Working Variable Parameter; If no more Variable Parameters to Extract, finish extraction
				if (variableWorking.indexOf(":", varPointer) == -1)
				{
					// The last segment runs to the end of the working text, and numVariables
					// receives the index of this last slot; for 'GETX:a:b', slots 0 and 1 hold 'a'
					// and 'b', and numVariables is 1.
					variables[i] = variableWorking.substring(varPointer, variableWorkingLength);
					numVariables = i;
					break;
				}
				else
				{
					// Segments between colons are stored without trimming, so '::' yields an empty
					// parameter. If more than ten segments follow the name, the loop stops after
					// slot 9, the rest is not stored, and numVariables stays 0.
					variables[i] = variableWorking.substring(varPointer, variableWorking.indexOf(":", varPointer));
					//skip past the ':' delimiter
					varPointer = variableWorking.indexOf(":", varPointer) + 1;
				}
			}
		}
		catch (Exception err) { Daemon_ErrorHandling.recordError(err); }

		return variableString;
	}

	//This Function Returns a MIME Type based on the File Name's Extension 
	protected static String getMIMEType(String fileName)
	{
		// Null and empty names give null, unlike unknown extensions, which fall through to the
		// text/plain default.
		if (fileName == null) {return null;}
		if (fileName.length() == 0) {return null;}
		
		// First test all possible MX Extensions
		
		//File Type Conversions
		String compareFileName = fileName.toLowerCase();

		// Matching uses the lower-cased name, so 'INDEX.HTML' and 'index.html' both give
		// text/html.
		if (compareFileName.endsWith(".mxx")) {return "text/html";}	// mx XHTML extension
		if (compareFileName.endsWith(".html")) {return "text/html";}
		if (compareFileName.endsWith(".htm")) {return "text/html";}
		if (compareFileName.endsWith(".js")) {return "text/javascript";}
		if (compareFileName.endsWith(".css")) {return "text/css";}
		
		//IMAGE File Types
		if (compareFileName.endsWith(".png")) {return "image/png";}
		// No entry in the table below matches the same names as these early image checks, so their
		// placement ahead of it affects only how soon they are found.
		if (compareFileName.endsWith(".jpeg")) {return "image/jpeg";}
		if (compareFileName.endsWith(".jpg")) {return "image/jpeg";}

		// Every pattern here starts with a dot and contains no other dot, so only the name's final
		// extension can match. For example, 'data.tar.gz' gives application/x-gzip.
		if (compareFileName.endsWith(".3dm")){return "x-world/x-3dmf";}
		if (compareFileName.endsWith(".3dmf")){return "x-world/x-3dmf";}
		if (compareFileName.endsWith(".a")){return "application/octet-stream";}
		if (compareFileName.endsWith(".aab")){return "application/x-authorware-bin";}
		if (compareFileName.endsWith(".aam")){return "application/x-authorware-map";}
		if (compareFileName.endsWith(".aas")){return "application/x-authorware-seg";}
		if (compareFileName.endsWith(".abc")){return "text/vnd.abc";}
		if (compareFileName.endsWith(".acgi")){return "text/html";}
		if (compareFileName.endsWith(".afl")){return "video/animaflex";}
		if (compareFileName.endsWith(".ai")){return "application/postscript";}
		if (compareFileName.endsWith(".aif")){return "audio/aiff";}
		if (compareFileName.endsWith(".aifc")){return "audio/aiff";}
		if (compareFileName.endsWith(".aiff")){return "audio/aiff";}
		if (compareFileName.endsWith(".aim")){return "application/x-aim";}
		if (compareFileName.endsWith(".aip")){return "text/x-audiosoft-intra";}
		if (compareFileName.endsWith(".ani")){return "application/x-navi-animation";}
		if (compareFileName.endsWith(".aos")){return "application/x-nokia-9000-communicator-add-on-software";}
		if (compareFileName.endsWith(".aps")){return "application/mime";}
		if (compareFileName.endsWith(".arc")){return "application/octet-stream";}
		if (compareFileName.endsWith(".arj")){return "application/octet-stream";}
		if (compareFileName.endsWith(".art")){return "image/x-jg";}
		if (compareFileName.endsWith(".asf")){return "video/x-ms-asf";}
		if (compareFileName.endsWith(".asm")){return "text/x-asm";}
		if (compareFileName.endsWith(".asp")){return "text/asp";}
		if (compareFileName.endsWith(".asx")){return "video/x-ms-asf";}
		if (compareFileName.endsWith(".au")){return "audio/basic";}
		if (compareFileName.endsWith(".avi")){return "video/avi";}
		if (compareFileName.endsWith(".avs")){return "video/avs-video";}
		if (compareFileName.endsWith(".bcpio")){return "application/x-bcpio";}
		if (compareFileName.endsWith(".bin")){return "application/octet-stream";}
		if (compareFileName.endsWith(".bm")){return "image/bmp";}
		if (compareFileName.endsWith(".bmp")){return "image/bmp";}
		if (compareFileName.endsWith(".boo")){return "application/book";}
		if (compareFileName.endsWith(".book")){return "application/book";}
		if (compareFileName.endsWith(".boz")){return "application/x-bzip2";}
		if (compareFileName.endsWith(".bsh")){return "application/x-bsh";}
		if (compareFileName.endsWith(".bz")){return "application/x-bzip";}
		if (compareFileName.endsWith(".bz2")){return "application/x-bzip2";}
		// '.c' does not catch '.doc' or '.cc', because the dot must come directly before the 'c'.
		if (compareFileName.endsWith(".c")){return "text/plain";}
		if (compareFileName.endsWith(".c++")){return "text/plain";}
		if (compareFileName.endsWith(".cat")){return "application/vnd.ms-pki.seccat";}
		if (compareFileName.endsWith(".cc")){return "text/plain";}
		if (compareFileName.endsWith(".ccad")){return "application/clariscad";}
		if (compareFileName.endsWith(".cco")){return "application/x-cocoa";}
		if (compareFileName.endsWith(".cdf")){return "application/cdf";}
		if (compareFileName.endsWith(".cer")){return "application/pkix-cert";}
		if (compareFileName.endsWith(".cha")){return "application/x-chat";}
		if (compareFileName.endsWith(".chat")){return "application/x-chat";}
		if (compareFileName.endsWith(".class")){return "application/java";}
		if (compareFileName.endsWith(".com")){return "application/octet-stream";}
		if (compareFileName.endsWith(".conf")){return "text/plain";}
		if (compareFileName.endsWith(".cpio")){return "application/x-cpio";}
		if (compareFileName.endsWith(".cpp")){return "text/plain";}
		if (compareFileName.endsWith(".cpt")){return "application/x-cpt";}
		if (compareFileName.endsWith(".crl")){return "application/pkcs-crl";}
		if (compareFileName.endsWith(".crt")){return "application/x-x509-ca-cert";}
		if (compareFileName.endsWith(".csh")){return "text/x-script.csh";}
		if (compareFileName.endsWith(".cxx")){return "text/plain";}
		if (compareFileName.endsWith(".dcr")){return "application/x-director";}
		if (compareFileName.endsWith(".deepv")){return "application/x-deepv";}
		if (compareFileName.endsWith(".def")){return "text/plain";}
		if (compareFileName.endsWith(".der")){return "application/x-x509-ca-cert";}
		if (compareFileName.endsWith(".dif")){return "video/x-dv";}
		if (compareFileName.endsWith(".dir")){return "application/x-director";}
		if (compareFileName.endsWith(".dl")){return "video/dl";}
		if (compareFileName.endsWith(".doc")){return "application/msword";}
		if (compareFileName.endsWith(".dot")){return "application/msword";}
		if (compareFileName.endsWith(".dp")){return "application/commonground";}
		if (compareFileName.endsWith(".drw")){return "application/drafting";}
		if (compareFileName.endsWith(".dump")){return "application/octet-stream";}
		if (compareFileName.endsWith(".dv")){return "video/x-dv";}
		if (compareFileName.endsWith(".dvi")){return "application/x-dvi";}
		if (compareFileName.endsWith(".dwf")){return "model/vnd.dwf";}
		if (compareFileName.endsWith(".dwg")){return "image/vnd.dwg";}
		if (compareFileName.endsWith(".dxf")){return "image/vnd.dwg";}
		if (compareFileName.endsWith(".dxr")){return "application/x-director";}
		if (compareFileName.endsWith(".el")){return "text/x-script.elisp";}
		if (compareFileName.endsWith(".elc")){return "application/x-elc";}
		if (compareFileName.endsWith(".env")){return "application/x-envoy";}
		if (compareFileName.endsWith(".eps")){return "application/postscript";}
		if (compareFileName.endsWith(".es")){return "application/x-esrehber";}
		if (compareFileName.endsWith(".etx")){return "text/x-setext";}
		if (compareFileName.endsWith(".evy")){return "application/envoy";}
		if (compareFileName.endsWith(".exe")){return "application/octet-stream";}
		if (compareFileName.endsWith(".f")){return "text/plain";}
		if (compareFileName.endsWith(".f77")){return "text/plain";}
		if (compareFileName.endsWith(".f90")){return "text/plain";}
		if (compareFileName.endsWith(".fdf")){return "application/vnd.fdf";}
		if (compareFileName.endsWith(".fif")){return "image/fif";}
		if (compareFileName.endsWith(".fli")){return "video/fli";}
		if (compareFileName.endsWith(".flo")){return "image/florian";}
		if (compareFileName.endsWith(".flx")){return "text/vnd.fmi.flexstor";}
		if (compareFileName.endsWith(".fmf")){return "video/x-atomic3d-feature";}
		if (compareFileName.endsWith(".for")){return "text/plain";}
		if (compareFileName.endsWith(".fpx")){return "image/vnd.fpx";}
		if (compareFileName.endsWith(".frl")){return "application/freeloader";}
		if (compareFileName.endsWith(".funk")){return "audio/make";}
		if (compareFileName.endsWith(".g")){return "text/plain";}
		if (compareFileName.endsWith(".g3")){return "image/g3fax";}
		if (compareFileName.endsWith(".gif")){return "image/gif";}
		if (compareFileName.endsWith(".gl")){return "video/gl";}
		if (compareFileName.endsWith(".gsd")){return "audio/x-gsm";}
		if (compareFileName.endsWith(".gsm")){return "audio/x-gsm";}
		if (compareFileName.endsWith(".gsp")){return "application/x-gsp";}
		if (compareFileName.endsWith(".gss")){return "application/x-gss";}
		if (compareFileName.endsWith(".gtar")){return "application/x-gtar";}
		if (compareFileName.endsWith(".gz")){return "application/x-gzip";}
		if (compareFileName.endsWith(".gzip")){return "application/x-gzip";}
		if (compareFileName.endsWith(".h")){return "text/plain";}
		if (compareFileName.endsWith(".hdf")){return "application/x-hdf";}
		if (compareFileName.endsWith(".help")){return "application/x-helpfile";}
		if (compareFileName.endsWith(".hgl")){return "application/vnd.hp-HPGL";}
		if (compareFileName.endsWith(".hh")){return "text/plain";}
		if (compareFileName.endsWith(".hlb")){return "text/x-script";}
		if (compareFileName.endsWith(".hlp")){return "application/hlp";}
		if (compareFileName.endsWith(".hpg")){return "application/vnd.hp-HPGL";}
		if (compareFileName.endsWith(".hpgl")){return "application/vnd.hp-HPGL";}
		if (compareFileName.endsWith(".hqx")){return "application/binhex";}
		if (compareFileName.endsWith(".hta")){return "application/hta";}
		if (compareFileName.endsWith(".htc")){return "text/x-component";}
		if (compareFileName.endsWith(".htmls")){return "text/html";}
		if (compareFileName.endsWith(".htt")){return "text/webviewhtml";}
		if (compareFileName.endsWith(".htx")){return "text/html";}
		if (compareFileName.endsWith(".ice")){return "x-conference/x-cooltalk";}
		if (compareFileName.endsWith(".ico")){return "image/x-icon";}
		if (compareFileName.endsWith(".idc")){return "text/plain";}
		if (compareFileName.endsWith(".ief")){return "image/ief";}
		if (compareFileName.endsWith(".iefs")){return "image/ief";}
		if (compareFileName.endsWith(".iges")){return "application/iges";}
		if (compareFileName.endsWith(".igs")){return "application/iges";}
		if (compareFileName.endsWith(".ima")){return "application/x-ima";}
		if (compareFileName.endsWith(".imap")){return "application/x-httpd-imap";}
		if (compareFileName.endsWith(".inf")){return "application/inf";}
		if (compareFileName.endsWith(".ins")){return "application/x-internett-signup";}
		if (compareFileName.endsWith(".ip")){return "application/x-ip2";}
		if (compareFileName.endsWith(".isu")){return "video/x-isvideo";}
		if (compareFileName.endsWith(".it")){return "audio/it";}
		if (compareFileName.endsWith(".iv")){return "application/x-inventor";}
		if (compareFileName.endsWith(".ivr")){return "i-world/i-vrml";}
		if (compareFileName.endsWith(".ivy")){return "application/x-livescreen";}
		if (compareFileName.endsWith(".jam")){return "audio/x-jam";}
		if (compareFileName.endsWith(".jav")){return "text/plain";}
		if (compareFileName.endsWith(".java")){return "text/plain";}
		if (compareFileName.endsWith(".jcm")){return "application/x-java-commerce";}
		if (compareFileName.endsWith(".jfif")){return "image/jpeg";}
		if (compareFileName.endsWith(".jfif-tbnl")){return "image/jpeg";}
		if (compareFileName.endsWith(".jpe")){return "image/jpeg";}
		if (compareFileName.endsWith(".jps")){return "image/x-jps";}
		if (compareFileName.endsWith(".jut")){return "image/jutvision";}
		if (compareFileName.endsWith(".kar")){return "audio/midi";}
		if (compareFileName.endsWith(".ksh")){return "text/x-script.ksh";}
		if (compareFileName.endsWith(".la")){return "audio/nspaudio";}
		if (compareFileName.endsWith(".lam")){return "audio/x-liveaudio";}
		if (compareFileName.endsWith(".latex")){return "application/x-latex";}
		if (compareFileName.endsWith(".lha")){return "application/octet-stream";}
		if (compareFileName.endsWith(".lhx")){return "application/octet-stream";}
		if (compareFileName.endsWith(".list")){return "text/plain";}
		if (compareFileName.endsWith(".lma")){return "audio/nspaudio";}
		if (compareFileName.endsWith(".log")){return "text/plain";}
		if (compareFileName.endsWith(".lsp")){return "application/x-lisp";}
		if (compareFileName.endsWith(".lst")){return "text/plain";}
		if (compareFileName.endsWith(".lsx")){return "text/x-la-asf";}
		if (compareFileName.endsWith(".ltx")){return "application/x-latex";}
		if (compareFileName.endsWith(".lzh")){return "application/octet-stream";}
		if (compareFileName.endsWith(".lzx")){return "application/octet-stream";}
		if (compareFileName.endsWith(".m")){return "text/plain";}
		if (compareFileName.endsWith(".m1v")){return "video/mpeg";}
		if (compareFileName.endsWith(".m2a")){return "audio/mpeg";}
		if (compareFileName.endsWith(".m2v")){return "video/mpeg";}
		if (compareFileName.endsWith(".m3u")){return "audio/x-mpequrl";}
		if (compareFileName.endsWith(".man")){return "application/x-troff-man";}
		if (compareFileName.endsWith(".map")){return "application/x-navimap";}
		if (compareFileName.endsWith(".mar")){return "text/plain";}
		if (compareFileName.endsWith(".mbd")){return "application/mbedlet";}
		// endsWith compares literally, so the '$' in this suffix has no special meaning.
		if (compareFileName.endsWith(".mc$")){return "application/x-magic-cap-package-1.0";}
		if (compareFileName.endsWith(".mcd")){return "application/mcad";}
		if (compareFileName.endsWith(".mcf")){return "image/vasa";}
		if (compareFileName.endsWith(".mcp")){return "application/netmc";}
		if (compareFileName.endsWith(".me")){return "application/x-troff-me";}
		if (compareFileName.endsWith(".mht")){return "message/rfc822";}
		if (compareFileName.endsWith(".mhtml")){return "message/rfc822";}
		if (compareFileName.endsWith(".mid")){return "audio/midi";}
		if (compareFileName.endsWith(".midi")){return "audio/midi";}
		if (compareFileName.endsWith(".mif")){return "application/x-frame";}
		if (compareFileName.endsWith(".mime")){return "message/rfc822";}
		if (compareFileName.endsWith(".mjf")){return "audio/x-vnd.AudioExplosion.MjuiceMediaFile";}
		if (compareFileName.endsWith(".mjpg")){return "video/x-motion-jpeg";}
		if (compareFileName.endsWith(".mm")){return "application/base64";}
		if (compareFileName.endsWith(".mme")){return "application/base64";}
		if (compareFileName.endsWith(".mod")){return "audio/mod";}
		if (compareFileName.endsWith(".mov")){return "video/quicktime";}
		if (compareFileName.endsWith(".movie")){return "video/x-sgi-movie";}
		if (compareFileName.endsWith(".mp2")){return "video/mpeg";}
		if (compareFileName.endsWith(".mp3")){return "audio/mpeg3";}
		if (compareFileName.endsWith(".mp3")){return "video/mpeg";}
		if (compareFileName.endsWith(".mpa")){return "video/mpeg";}
		if (compareFileName.endsWith(".mpc")){return "application/x-project";}
		if (compareFileName.endsWith(".mpe")){return "video/mpeg";}
		if (compareFileName.endsWith(".mpeg")){return "video/mpeg";}
		if (compareFileName.endsWith(".mpg")){return "video/mpeg";}
		if (compareFileName.endsWith(".mpga")){return "audio/mpeg";}
		if (compareFileName.endsWith(".mpp")){return "application/vnd.ms-project";}
		if (compareFileName.endsWith(".mpt")){return "application/x-project";}
		if (compareFileName.endsWith(".mpv")){return "application/x-project";}
		if (compareFileName.endsWith(".mpx")){return "application/x-project";}
		if (compareFileName.endsWith(".mrc")){return "application/marc";}
		if (compareFileName.endsWith(".ms")){return "application/x-troff-ms";}
		if (compareFileName.endsWith(".mv")){return "video/x-sgi-movie";}
		if (compareFileName.endsWith(".my")){return "audio/make";}
		if (compareFileName.endsWith(".mzz")){return "application/x-vnd.AudioExplosion.mzz";}
		if (compareFileName.endsWith(".nap")){return "image/naplps";}
		if (compareFileName.endsWith(".naplps")){return "image/naplps";}
		if (compareFileName.endsWith(".nc")){return "application/x-netcdf";}
		if (compareFileName.endsWith(".ncm")){return "application/vnd.nokia.configuration-message";}
		if (compareFileName.endsWith(".nif")){return "image/x-niff";}
		if (compareFileName.endsWith(".niff")){return "image/x-niff";}
		if (compareFileName.endsWith(".nix")){return "application/x-mix-transfer";}
		if (compareFileName.endsWith(".nsc")){return "application/x-conference";}
		if (compareFileName.endsWith(".nvd")){return "application/x-navidoc";}
		if (compareFileName.endsWith(".o")){return "application/octet-stream";}
		if (compareFileName.endsWith(".oda")){return "application/oda";}
		if (compareFileName.endsWith(".omc")){return "application/x-omc";}
		if (compareFileName.endsWith(".omcd")){return "application/x-omcdatamaker";}
		if (compareFileName.endsWith(".omcr")){return "application/x-omcregerator";}
		if (compareFileName.endsWith(".p")){return "text/x-pascal";}
		if (compareFileName.endsWith(".p10")){return "application/pkcs10";}
		if (compareFileName.endsWith(".p12")){return "application/pkcs-12";}
		if (compareFileName.endsWith(".p7a")){return "application/x-pkcs7-signature";}
		if (compareFileName.endsWith(".p7c")){return "application/pkcs7-mime";}
		if (compareFileName.endsWith(".p7c")){return "application/x-pkcs7-mime";}
		if (compareFileName.endsWith(".p7m")){return "application/pkcs7-mime";}
		if (compareFileName.endsWith(".p7r")){return "application/x-pkcs7-certreqresp";}
		if (compareFileName.endsWith(".p7s")){return "application/pkcs7-signature";}
		if (compareFileName.endsWith(".part")){return "application/pro_eng";}
		if (compareFileName.endsWith(".pas")){return "text/pascal";}
		if (compareFileName.endsWith(".pbm")){return "image/x-portable-bitmap";}
		if (compareFileName.endsWith(".pcl")){return "application/x-pcl";}
		if (compareFileName.endsWith(".pct")){return "image/x-pict";}
		if (compareFileName.endsWith(".pcx")){return "image/x-pcx";}
		if (compareFileName.endsWith(".pdb")){return "chemical/x-pdb";}
		if (compareFileName.endsWith(".pdf")){return "application/pdf";}
		if (compareFileName.endsWith(".pfunk")){return "audio/make";}
		if (compareFileName.endsWith(".pgm")){return "image/x-portable-graymap";}
		if (compareFileName.endsWith(".pic")){return "image/pict";}
		if (compareFileName.endsWith(".pict")){return "image/pict";}
		if (compareFileName.endsWith(".pkg")){return "application/x-newton-compatible-pkg";}
		if (compareFileName.endsWith(".pko")){return "application/vnd.ms-pki.pko";}
		if (compareFileName.endsWith(".pl")){return "text/plain";}
		if (compareFileName.endsWith(".plx")){return "application/x-PiXCLscript";}
		if (compareFileName.endsWith(".pm")){return "text/x-script.perl-module";}
		if (compareFileName.endsWith(".pm4")){return "application/x-pagemaker";}
		if (compareFileName.endsWith(".pm5")){return "application/x-pagemaker";}
		if (compareFileName.endsWith(".pnm")){return "image/x-portable-anymap";}
		if (compareFileName.endsWith(".pot")){return "application/mspowerpoint";}
		if (compareFileName.endsWith(".pov")){return "model/x-pov";}
		if (compareFileName.endsWith(".ppa")){return "application/vnd.ms-powerpoint";}
		if (compareFileName.endsWith(".ppm")){return "image/x-portable-pixmap";}
		if (compareFileName.endsWith(".pps")){return "application/mspowerpoint";}
		if (compareFileName.endsWith(".ppt")){return "application/mspowerpoint";}
		if (compareFileName.endsWith(".ppz")){return "application/mspowerpoint";}
		if (compareFileName.endsWith(".pre")){return "application/x-freelance";}
		if (compareFileName.endsWith(".prt")){return "application/pro_eng";}
		if (compareFileName.endsWith(".ps")){return "application/postscript";}
		if (compareFileName.endsWith(".psd")){return "application/octet-stream";}
		if (compareFileName.endsWith(".pvu")){return "paleovu/x-pv";}
		if (compareFileName.endsWith(".pwz")){return "application/vnd.ms-powerpoint";}
		if (compareFileName.endsWith(".py")){return "text/x-script.phyton";}
		if (compareFileName.endsWith(".pyc")){return "applicaiton/x-bytecode.python";}
		if (compareFileName.endsWith(".qcp")){return "audio/vnd.qcelp";}
		if (compareFileName.endsWith(".qd3")){return "x-world/x-3dmf";}
		if (compareFileName.endsWith(".qd3d")){return "x-world/x-3dmf";}
		if (compareFileName.endsWith(".qif")){return "image/x-quicktime";}
		if (compareFileName.endsWith(".qt")){return "video/quicktime";}
		if (compareFileName.endsWith(".qtc")){return "video/x-qtc";}
		if (compareFileName.endsWith(".qti")){return "image/x-quicktime";}
		if (compareFileName.endsWith(".qtif")){return "image/x-quicktime";}
		if (compareFileName.endsWith(".ra")){return "audio/x-pn-realaudio";}
		if (compareFileName.endsWith(".ram")){return "audio/x-pn-realaudio";}
		if (compareFileName.endsWith(".ras")){return "image/cmu-raster";}
		if (compareFileName.endsWith(".rast")){return "image/cmu-raster";}
		if (compareFileName.endsWith(".rexx")){return "text/x-script.rexx";}
		if (compareFileName.endsWith(".rf")){return "image/vnd.rn-realflash";}
		if (compareFileName.endsWith(".rgb")){return "image/x-rgb";}
		if (compareFileName.endsWith(".rm")){return "audio/x-pn-realaudio";}
		if (compareFileName.endsWith(".rmi")){return "audio/mid";}
		if (compareFileName.endsWith(".rmm")){return "audio/x-pn-realaudio";}
		if (compareFileName.endsWith(".rmp")){return "audio/x-pn-realaudio";}
		if (compareFileName.endsWith(".rng")){return "application/ringing-tones";}
		if (compareFileName.endsWith(".rnx")){return "application/vnd.rn-realplayer";}
		if (compareFileName.endsWith(".roff")){return "application/x-troff";}
		if (compareFileName.endsWith(".rp")){return "image/vnd.rn-realpix";}
		if (compareFileName.endsWith(".rpm")){return "audio/x-pn-realaudio-plugin";}
		if (compareFileName.endsWith(".rt")){return "text/richtext";}
		if (compareFileName.endsWith(".rtf")){return "text/richtext";}
		if (compareFileName.endsWith(".rtx")){return "text/richtext";}
		if (compareFileName.endsWith(".rv")){return "video/vnd.rn-realvideo";}
		if (compareFileName.endsWith(".s")){return "text/x-asm";}
		if (compareFileName.endsWith(".s3m")){return "audio/s3m";}
		if (compareFileName.endsWith(".saveme")){return "application/octet-stream";}
		if (compareFileName.endsWith(".sbk")){return "application/x-tbook";}
		if (compareFileName.endsWith(".scm")){return "video/x-scm";}
		if (compareFileName.endsWith(".sdml")){return "text/plain";}
		if (compareFileName.endsWith(".sdp")){return "application/sdp";}
		if (compareFileName.endsWith(".sdr")){return "application/sounder";}
		if (compareFileName.endsWith(".sea")){return "application/sea";}
		if (compareFileName.endsWith(".set")){return "application/set";}
		if (compareFileName.endsWith(".sgm")){return "text/sgml";}
		if (compareFileName.endsWith(".sgml")){return "text/sgml";}
		if (compareFileName.endsWith(".sh")){return "text/x-script.sh";}
		if (compareFileName.endsWith(".shar")){return "application/x-bsh";}
		if (compareFileName.endsWith(".shtml")){return "text/html";}
		if (compareFileName.endsWith(".sid")){return "audio/x-psid";}
		if (compareFileName.endsWith(".sit")){return "application/x-sit";}
		if (compareFileName.endsWith(".skd")){return "application/x-koan";}
		if (compareFileName.endsWith(".skm")){return "application/x-koan";}
		if (compareFileName.endsWith(".skp")){return "application/x-koan";}
		if (compareFileName.endsWith(".skt")){return "application/x-koan";}
		if (compareFileName.endsWith(".sl")){return "application/x-seelogo";}
		if (compareFileName.endsWith(".smi")){return "application/smil";}
		if (compareFileName.endsWith(".smil")){return "application/smil";}
		if (compareFileName.endsWith(".snd")){return "audio/basic";}
		if (compareFileName.endsWith(".sol")){return "application/solids";}
		if (compareFileName.endsWith(".spc")){return "text/x-speech";}
		if (compareFileName.endsWith(".spl")){return "application/futuresplash";}
		if (compareFileName.endsWith(".spr")){return "application/x-sprite";}
		if (compareFileName.endsWith(".sprite")){return "application/x-sprite";}
		if (compareFileName.endsWith(".src")){return "application/x-wais-source";}
		if (compareFileName.endsWith(".ssi")){return "text/x-server-parsed-html";}
		if (compareFileName.endsWith(".ssm")){return "application/streamingmedia";}
		if (compareFileName.endsWith(".sst")){return "application/vnd.ms-pki.certstore";}
		if (compareFileName.endsWith(".step")){return "application/step";}
		if (compareFileName.endsWith(".stl")){return "application/sla";}
		if (compareFileName.endsWith(".stp")){return "application/step";}
		if (compareFileName.endsWith(".sv4cpio")){return "application/x-sv4cpio";}
		if (compareFileName.endsWith(".sv4crc")){return "application/x-sv4crc";}
		if (compareFileName.endsWith(".svf")){return "image/x-dwg";}
		if (compareFileName.endsWith(".svr")){return "application/x-world";}
		if (compareFileName.endsWith(".swf")){return "application/x-shockwave-flash";}
		if (compareFileName.endsWith(".t")){return "application/x-troff";}
		if (compareFileName.endsWith(".talk")){return "text/x-speech";}
		if (compareFileName.endsWith(".tar")){return "application/x-tar";}
		if (compareFileName.endsWith(".tbk")){return "application/toolbook";}
		if (compareFileName.endsWith(".tcl")){return "text/x-script.tcl";}
		if (compareFileName.endsWith(".tcsh")){return "text/x-script.tcsh";}
		if (compareFileName.endsWith(".tex")){return "application/x-tex";}
		if (compareFileName.endsWith(".texi")){return "application/x-texinfo";}
		if (compareFileName.endsWith(".texinfo")){return "application/x-texinfo";}
		if (compareFileName.endsWith(".text")){return "text/plain";}
		if (compareFileName.endsWith(".tgz")){return "application/x-compressed";}
		if (compareFileName.endsWith(".tif")){return "image/tiff";}
		if (compareFileName.endsWith(".tiff")){return "image/tiff";}
		if (compareFileName.endsWith(".tr")){return "application/x-troff";}
		if (compareFileName.endsWith(".tsi")){return "audio/tsp-audio";}
		if (compareFileName.endsWith(".tsp")){return "audio/tsplayer";}
		if (compareFileName.endsWith(".tsv")){return "text/tab-separated-values";}
		if (compareFileName.endsWith(".turbot")){return "image/florian";}
		if (compareFileName.endsWith(".txt")){return "text/plain";}
		if (compareFileName.endsWith(".uil")){return "text/x-uil";}
		if (compareFileName.endsWith(".uni")){return "text/uri-list";}
		if (compareFileName.endsWith(".unis")){return "text/uri-list";}
		if (compareFileName.endsWith(".unv")){return "application/i-deas";}
		if (compareFileName.endsWith(".uri")){return "text/uri-list";}
		if (compareFileName.endsWith(".uris")){return "text/uri-list";}
		if (compareFileName.endsWith(".ustar")){return "application/x-ustar";}
		if (compareFileName.endsWith(".uu")){return "text/x-uuencode";}
		if (compareFileName.endsWith(".uue")){return "text/x-uuencode";}
		if (compareFileName.endsWith(".vcd")){return "application/x-cdlink";}
		if (compareFileName.endsWith(".vcs")){return "text/x-vCalendar";}
		if (compareFileName.endsWith(".vda")){return "application/vda";}
		if (compareFileName.endsWith(".vdo")){return "video/vdo";}
		if (compareFileName.endsWith(".vew")){return "application/groupwise";}
		if (compareFileName.endsWith(".viv")){return "video/vivo";}
		if (compareFileName.endsWith(".vivo")){return "video/vivo";}
		if (compareFileName.endsWith(".vmd")){return "application/vocaltec-media-desc";}
		if (compareFileName.endsWith(".vmf")){return "application/vocaltec-media-file";}
		if (compareFileName.endsWith(".voc")){return "audio/voc";}
		if (compareFileName.endsWith(".vos")){return "video/vosaic";}
		if (compareFileName.endsWith(".vox")){return "audio/voxware";}
		if (compareFileName.endsWith(".vqe")){return "audio/x-twinvq-plugin";}
		if (compareFileName.endsWith(".vqf")){return "audio/x-twinvq";}
		if (compareFileName.endsWith(".vql")){return "audio/x-twinvq-plugin";}
		if (compareFileName.endsWith(".vrml")){return "application/x-vrml";}
		if (compareFileName.endsWith(".vrt")){return "x-world/x-vrt";}
		if (compareFileName.endsWith(".vsd")){return "application/x-visio";}
		if (compareFileName.endsWith(".vst")){return "application/x-visio";}
		if (compareFileName.endsWith(".vsw")){return "application/x-visio";}
		if (compareFileName.endsWith(".w60")){return "application/wordperfect6.0";}
		if (compareFileName.endsWith(".w61")){return "application/wordperfect6.1";}
		if (compareFileName.endsWith(".w6w")){return "application/msword";}
		if (compareFileName.endsWith(".wav")){return "audio/wav";}
		if (compareFileName.endsWith(".wb1")){return "application/x-qpro";}
		if (compareFileName.endsWith(".wbmp")){return "image/vnd.wap.wbmp";}
		if (compareFileName.endsWith(".web")){return "application/vnd.xara";}
		if (compareFileName.endsWith(".wiz")){return "application/msword";}
		if (compareFileName.endsWith(".wk1")){return "application/x-123";}
		if (compareFileName.endsWith(".wmf")){return "windows/metafile";}
		if (compareFileName.endsWith(".wml")){return "text/vnd.wap.wml";}
		if (compareFileName.endsWith(".wmlc")){return "application/vnd.wap.wmlc";}
		if (compareFileName.endsWith(".wmls")){return "text/vnd.wap.wmlscript";}
		if (compareFileName.endsWith(".wmlsc")){return "application/vnd.wap.wmlscriptc";}
		if (compareFileName.endsWith(".word")){return "application/msword";}
		if (compareFileName.endsWith(".wp")){return "application/wordperfect";}
		if (compareFileName.endsWith(".wp5")){return "application/wordperfect";}
		if (compareFileName.endsWith(".wp6")){return "application/wordperfect";}
		if (compareFileName.endsWith(".wpd")){return "application/wordperfect";}
		if (compareFileName.endsWith(".wq1")){return "application/x-lotus";}
		if (compareFileName.endsWith(".wri")){return "application/mswrite";}
		if (compareFileName.endsWith(".wrl")){return "application/x-world";}
		if (compareFileName.endsWith(".wrz")){return "model/vrml";}
		if (compareFileName.endsWith(".wsc")){return "text/scriplet";}
		if (compareFileName.endsWith(".wsrc")){return "application/x-wais-source";}
		if (compareFileName.endsWith(".wtk")){return "application/x-wintalk";}
		if (compareFileName.endsWith(".xbm")){return "image/x-xbitmap";}
		if (compareFileName.endsWith(".xdr")){return "video/x-amt-demorun";}
		if (compareFileName.endsWith(".xgz")){return "xgl/drawing";}
		if (compareFileName.endsWith(".xif")){return "image/vnd.xiff";}
		if (compareFileName.endsWith(".xl")){return "application/excel";}
		if (compareFileName.endsWith(".xla")){return "application/excel";}
		if (compareFileName.endsWith(".xlb")){return "application/excel";}
		if (compareFileName.endsWith(".xlc")){return "application/excel";}
		if (compareFileName.endsWith(".xld")){return "application/excel";}
		if (compareFileName.endsWith(".xlk")){return "application/excel";}
		if (compareFileName.endsWith(".xll")){return "application/excel";}
		if (compareFileName.endsWith(".xlm")){return "application/excel";}
		if (compareFileName.endsWith(".xls")){return "application/excel";}
		if (compareFileName.endsWith(".xlt")){return "application/excel";}
		if (compareFileName.endsWith(".xlv")){return "application/excel";}
		if (compareFileName.endsWith(".xlw")){return "application/excel";}
		if (compareFileName.endsWith(".xm")){return "audio/xm";}
		if (compareFileName.endsWith(".xml")){return "text/xml";}
		if (compareFileName.endsWith(".xmz")){return "xgl/movie";}
		if (compareFileName.endsWith(".xpix")){return "application/x-vnd.ls-xpix";}
		if (compareFileName.endsWith(".xpm")){return "image/xpm";}
		if (compareFileName.endsWith(".x-png")){return "image/png";}
		if (compareFileName.endsWith(".xsr")){return "video/x-amt-showrun";}
		if (compareFileName.endsWith(".xwd")){return "image/x-xwd";}
		if (compareFileName.endsWith(".xyz")){return "chemical/x-pdb";}
		if (compareFileName.endsWith(".z")){return "application/x-compressed";}
		if (compareFileName.endsWith(".zip")){return "application/zip";}
		if (compareFileName.endsWith(".zoo")){return "application/octet-stream";}
		// A name matching none of the entries, including one with no extension such as 'README',
		// falls through to the text/plain default.
		if (compareFileName.endsWith(".zsh")){return "text/x-script.zsh";}
		
		//Default
		return "text/plain";
	}
	
	/**
	 * Only names ending in .png, .jpeg, .jpg or .gif, in any letter case, give true. The text
	 * types tested first and every other name give false, so 'report.pdf', for example, is not
	 * treated as binary here. A null name throws NullPointerException to the caller, as there is
	 * no catch.
	 */
	protected static boolean isBinaryFromFileName(String fileName)
	{
		//File Type Conversions
		if (fileName.toLowerCase().endsWith(".html")) {return false;}
		if (fileName.toLowerCase().endsWith(".htm")) {return false;}
		if (fileName.toLowerCase().endsWith(".js")) {return false;}
		if (fileName.toLowerCase().endsWith(".css")) {return false;}
		
		//IMAGE File Types
		if (fileName.toLowerCase().endsWith(".png")) {return true;}
		if (fileName.toLowerCase().endsWith(".jpeg")) {return true;}
		if (fileName.toLowerCase().endsWith(".jpg")) {return true;}
		if (fileName.toLowerCase().endsWith(".gif")) {return true;}

		return false;
	}

	//isParsable : Returns True if a String needs to be Parsed, and False if the String is not Parsable
	protected static boolean isParsable(String textToParse)
	{
		// True exactly when the text is non-null, non-empty and holds at least one '$'. The test
		// ignores pairing and the escape character, so a lone or escaped '$' still makes it true,
		// although parseString would copy such text through apart from removing the escape.
		try
		{
			if (textToParse != null)
			{
				if (textToParse.length() != 0)
				{
					if (textToParse.indexOf("$") != -1)
					{
						return true;					
					}
					else
					{
						return false;
					}
				}
				else 
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		catch (Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
	}
	

	/**
	 * Produces two lower-case hex digits per byte, so the result is twice as long as the array,
	 * and an empty array gives an empty string. A null array is recorded and gives null.
	 */
	protected static String convertBytesToHexString(byte[] byteData)
	{
		try 
		{ 
			StringBuffer returnString = new StringBuffer();
			int dataLength = byteData.length;
			String hex = "";
			
			for (int i = 0; i < dataLength; i++)
			{
				// Masking with 0xFF turns the signed byte into a value from 0 to 255 before
				// formatting, so byte -1 becomes 255, written 'ff', rather than the eight-digit
				// form of a negative int.
				hex = Integer.toHexString(0xFF & byteData[i]);
				// Values below 16 give a single digit and are padded, so byte 10 becomes '0a' and
				// every byte keeps a fixed width of two characters.
				if (hex.length() == 1)
				{
					returnString.append("0" + hex);
				}
				else
				{
					returnString.append(hex);
				}
			}	
			return returnString.toString();
		}
		catch (Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
			return null;
		}
	}
	
	/**
	 * Inverse of convertBytesToHexString: each pair of hex digits becomes one byte, in either
	 * letter case. The byte count is the length divided by two, rounded down, so an odd trailing
	 * character is ignored. A non-hex pair or a null input is recorded and gives null.
	 */
	protected static byte[] convertHexStringToBytes(String byteData)
	{
		try
		{
			//Variable Declaration
			byte[] returnBytes = new byte[byteData.length() / 2];
			int dataLength = byteData.length() / 2;
			String hexString = "";
			int pointer = 0;
			
			// Example: '0aff' gives two bytes. '0a' decodes to 10, and 'ff' decodes to 255, which
			// byteValue keeps as its low eight bits and stores as -1.
			for (int i = 0; i < dataLength; i++)
			{
				//Get Each HexNumber
				hexString = byteData.substring(pointer, pointer + 2);
				//Convert it to a Byte
				returnBytes[i] = Integer.decode("0x" + hexString).byteValue();
				pointer = pointer + 2;
			}

			//Return Bytes if everything goes o.k.
			return returnBytes;
		}
		catch (Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
			return null;
		}
	}

	
	
	//Return a RTF Representation of Begin Converted From HTML
	//Not implemented; always returns an empty string
	protected static String getParsedRTFText(String rtfToParse)
	{
		return "";
	}



}
