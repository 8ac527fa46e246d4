package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//   ********************************* Common XML Methods Class *********************************

/**
 * Description: Handles common functions that operate against XML
 */
class Daemon_XMLOperations {
  
  //       *** Common XML Methods ***

  protected static synchronized boolean writeXMLFile(Document doc, String filename) {
      
      // Writes a supplied XML document to disk.
      
      try {
          
          //        *** Initialize Local Variables ***
          
          boolean returnValue = false;
          
          //        *** Normalize the DOM tree. ***
          doc.normalize();
          
          // Get rid of whitespace-only text nodes.
          XPath xp = XPathFactory.newInstance().newXPath();
          NodeList nl = (NodeList) xp.evaluate("//text()[normalize-space(.)='']", doc, XPathConstants.NODESET);
          
          for (int i=0; i < nl.getLength(); ++i) {
              Node node = nl.item(i);
              node.getParentNode().removeChild(node);
          }
          
          //        *** Set up objects to save the XML contents to a file. ***
          
          Source source = new DOMSource(doc);
          TransformerFactory transformerFactory = TransformerFactory.newInstance();
          Transformer xformer = transformerFactory.newTransformer();
          
          // Check the system parameters for indented output.
          if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("XML_write_indents","true"))) {
              xformer.setOutputProperty(OutputKeys.INDENT,"yes");
          } else {
              xformer.setOutputProperty(OutputKeys.INDENT,"no");
          }
          
          //        *** Write the XML document to disk. ***
          
          FileOutputStream fos = new FileOutputStream(filename);
          
          try {
              Result result = new StreamResult(fos);
              xformer.transform(source, result);
          } finally {
              fos.close();
          }

          //        *** RETURN VALUE INITIALIZATION ***
          
          returnValue = true;
          
          //        *** RETURN RESULTS ***
          
          return returnValue;
      } catch(Exception e) {
          Daemon_ErrorHandling.recordError(e);
          return false;
      }
  } // End writeXMLFile method.

  // ********************************************************
  
  protected static Document createNewXMLDocument() {
      
      // Creates a new XML document object for use by the daemon.
      
      try {
          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          
          //        *** CREATE AN EMPTY DOCUMENT ***
          
          DocumentBuilder builder = factory.newDocumentBuilder();
          Document newDocument = builder.newDocument();
          
          //        *** RETURN RESULTS ***
          
          return newDocument;
      } catch(Exception e) {
          Daemon_ErrorHandling.recordError(e);
          return null;
      }
  } // End createNewXMLDocument method.

  // ********************************************************

  protected static Document getXMLDocumentFromDisk(String fileName) {

    // Returns an XML document object by parsing an XML file that exists on the system.
    // Parsing errors are logged.

    return Daemon_XMLOperations.getXMLDocumentFromDisk(fileName,false);

  } // End getXMLDocumentFromDisk method.
  
  // ********************************************************

  protected static Document getXMLDocumentFromDisk(String fileName, boolean ignoreParsingErrors) {

    // Same as the "getXMLDocumentFromDisk" method (one-parameter version)
    // except that you get to tell the method to ignore parsing errors.
    
    try {
        
        //        *** Initialize Local Variables ***
        
        Document returnDocument = null;
        
        //        *** Get an XML parser and parse the XML file. ***
        
        if (!Daemon_FileOperations.fileExists(fileName)) {
            return null;
        } else {
            // Initialize XML parser without resolving external entities.
            DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
            documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder documentBuilder = documentFactory.newDocumentBuilder();
            
            // Parse the file.
            returnDocument = documentBuilder.parse(new File(fileName));
        }
        
        //        *** RETURN RESULTS ***
        
        return returnDocument;
    } catch (Exception e) {
        if (!ignoreParsingErrors) {
            Daemon_ErrorHandling.recordError(e);
        }
        return null;
    }
  } // End getXMLDocumentFromDisk method.

  // ********************************************************

} // End Daemon_XMLOperations class.
