package com.dranetor.xml.serialization;

import java.util.Properties;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class CrystalSAXParserHandler extends DefaultHandler
{
	private IXMLSerializable resultObject;
	private SerializableObject current;
	private StringBuffer textBuffer;
	private Stack parentStack;
	protected XMLSerializationContext context;
	private SaveOption saveOption;

	class SerializableObject
	{
		private IXMLSerializable serializable;
		private String elementName;
		private Attributes attributes;
		private Stack nameStack;
		private Stack attributesStack;
		private Properties properties;
		private boolean ignored;

		SerializableObject()
		{
			serializable = null;
			elementName = null;
			attributes = null;
			nameStack = new Stack();
			attributesStack = new Stack();
			properties = new Properties();
			ignored = false;
		}
	}

	// Constructor
	public CrystalSAXParserHandler()
	{
		resultObject = null;
		current = null;
		textBuffer = new StringBuffer();
		parentStack = new Stack();
		context = new XMLSerializationContext();
		saveOption = null;
	}

	
	/**
	 * reset/initialize this handler
     *
	 * @param  -none-
	 * @return -void-
    **/
	public void reset()
	{
		if (context != null)
		{
			context.reset();
		}
		
		resultObject = null;
		current = null;
		textBuffer = new StringBuffer();
		parentStack = new Stack();
	}


	/**
	 * returns the results object.
	 * this method is usually called at the end of a CrystalSAXParser loop.
     *
	 * @param  -none-
	 * @return <code>Object</code>
    **/
	public Object getResultObject()
	{
		return resultObject;
	}
	

	/**
	 * is this element "typed"?
	 * (checks for a non-empty "xsi:type" attribute other than "dateTime")
     *
	 * @param  <code>Attributes</code> attributes
	 * @return <code>boolean</code> true if typed
    **/
	protected boolean isTyped(Attributes attributes)
	{
		if (attributes == null)
		{
			return false;
		}
		
		String type = attributes.getValue("xsi:type");
		return (type != null && type.length() > 0 && !type.equals("dateTime"));
	}
	

	/**
	 * returns the current object ("this" object)
     *
	 * @param  -none-
	 * @return <code>Object</code>
    **/
	protected Object getCurrentObject()
	{
		return (current == null ? null : current.serializable);
	}


	/** 
	 * this method will be called every time the parser encounters the beginning
	 * of an element; for example, on "<tagName>"
     *
	 * @param  <code>String</code> uri
	 * @param  <code>String</code> localName
	 * @param  <code>String</code> qName
	 * @param  <code>Attributes</code> attributes
	 * @return -void-
    **/
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// clear the text buffer
		textBuffer.setLength(0);

		// starting of super-parent element?
		if (current == null)
		{
			// not typed: nothing to deserialize
			if (!isTyped(attributes))
			{
				return;
			}

			// prepare a new IXMLSerializable object
			current = new SerializableObject();
			if (saveOption != null && saveOption.getTimeZone() != null)
			{
				current.properties.setProperty(
					"CLIENT_TIMEZONE_DESP",
					saveOption.getTimeZone().getID());
			}
			
			boolean[] ignored = new boolean[1];
			ignored[0] = false;
			current.serializable = (IXMLSerializable) ClassFactory.createObject(attributes, context, ignored);
			current.ignored = ignored[0];
			
			// we're on the parent element
			localName = "";
		}
		
		else
		{
			// starting of another element
			// store our current values
			if (current.elementName != null)
			{
				current.attributesStack.push(current.attributes);
				current.nameStack.push(current.elementName);
			}
	
			// update the element name and attributes data
			current.elementName = localName;
			current.attributes = new CrystalSAXAttributes(attributes);
			
			// current object "ignored"?
			if (current.ignored)
			{
				return;
			}
	
			// is this element "typed"?
			if (isTyped(attributes))
			{
				// push our current object & create a child serializable
				boolean[] ignored = new boolean[1];
				ignored[0] = false;
				Object obj = current.serializable.createMember(localName,
					attributes, context, current.properties, ignored);
				parentStack.push(current);
				current = new SerializableObject();
				if (saveOption != null && saveOption.getTimeZone() != null)
				{
					current.properties.setProperty(
						"CLIENT_TIMEZONE_DESP",
						saveOption.getTimeZone().getID());
				}

				current.serializable = (IXMLSerializable)obj;
				current.ignored = (ignored[0] ? ignored[0] : (obj == null));
				localName = "";
			}
		}
	
		// ignoring the current object?
		if (current.ignored)
		{
			return;
		}
		
		// invoke the startElement method
		if (current.serializable != null)
		{
			current.serializable.startElement(localName, current.properties,
				attributes);
		}
	}

	/** 
	 * this method will be called every time the parser encounters the end
	 * of an element; for example, on "</tagName>"
     *
	 * @param  <code>String</code> uri
	 * @param  <code>String</code> localName
	 * @param  <code>String</code> qName
	 * @return -void-
    **/
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
	    
	    if (current == null)
	        return;
	    
		// store element values (if applicable)
		if (current != null && current.serializable != null && !current.ignored)
		{
			if (current.elementName != null)
			{
				String strCharData = textBuffer.toString();
				String nil = current.attributes.getValue("xsi:nil");
				if (nil != null && nil.equals("true"))
				{
					strCharData = null;
				}
				
				current.serializable.readElement(current.elementName, 
					strCharData, current.attributes,
					current.properties);
				textBuffer.setLength(0);
			}
		
			// end element now
			if (current.elementName == null)
			{
				localName = "";
			}
			
			current.serializable.endElement(localName, current.properties);
		}
	
		// no more saved "current" parent element?
		if (current.elementName == null)
		{
			if (parentStack.empty())
			{
				// finished reading the object
				resultObject = current.serializable;
				current = null;
				return;
			}
	
			else
			{
				// restore the parent "typed" element
				current = (SerializableObject)parentStack.pop();
			}
		}
	
		// restore the saved element name/attributes from the stack (if applicable)
		if (current.nameStack.size() > 0)
		{
			current.elementName = (String)current.nameStack.pop();
			current.attributes = (Attributes)current.attributesStack.pop();
		}
		
		else
		{
			current.elementName = null;
			current.attributes = null;
		}
	}

	/**
	 * Receive notification of character data inside an element.
     *
	 * @param  char[]
	 * @param  start
	 * @param  length
	 * @return -void-
    **/
	public void characters(char[] ch, int start, int length) throws SAXException 
	{
		// store element values
		if (current == null || current.serializable == null || current.ignored)
		{
			return;
		}

        // may be advanced serializable object
		
		if(current.serializable instanceof IAdvancedXMLSerializable)
		{
			IAdvancedXMLSerializable oSerializable =(IAdvancedXMLSerializable) current.serializable;
			if (oSerializable.readElementCharacters(current.elementName, null, current.attributes,
					current.properties))
			{   	
				char[] newCh = new char[length];
				System.arraycopy(ch, start, newCh, 0, length);
				// characters already handled by oSerializable
				if (oSerializable.readElementCharacters(current.elementName, newCh, current.attributes,
					current.properties))
				{
					return;
				}
			}
		}
		// put all the characters in a string buffer
		textBuffer.append(ch, start, length);
	}
	
	/**
	 * Receive notification of a parser warning.
     *
	 * @param  SAXParseException
	 * @return -void-
    **/
	public void warning(SAXParseException e) throws SAXException 
	{
		System.out.println(e);
	}

	/**
	 * Report an error.
     *
	 * @param  SAXParseException
	 * @return -void-
    **/
	public void error(SAXParseException e) throws SAXException 
	{
		System.out.println(e);
	}

	/**
	 * Report a fatal XML parsing error.
     *
	 * @param  <code>SAXParseException</code>
	 * @return -void-
    **/
	public void fatalError(SAXParseException e) throws SAXException 
	{
		System.out.println(e);
	}
	
	/* package */ void setSaveOption(SaveOption saveOption)
	{
		this.saveOption = saveOption;
	}
}
