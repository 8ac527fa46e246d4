/*
 * Holds condition formulas keyed by arbitrary objects in a PropertyBag, and copies, compares and
 * writes them as XML. While reading, createMember keeps the object built for a "Value" child, and
 * endElement for "Formula" stores it under m_formulaKey and then clears both. While writing,
 * saveContents emits one Formula element per stored formula. clone builds the concrete subclass
 * reflectively and fills it through copyTo, which copies only the formula bag.
 */
package com.dranetor.sdk.occa.report.definition;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * ConditionFormulaHolder
 *
 *
 */
/* package */ abstract class ConditionFormulaHolder implements IClone, IXMLSerializable
{

	private static final String FORMULA_TAG = "Formula";

	private PropertyBag    m_formulas      = new PropertyBag();

	/**
	 * Package-visible key of the formula being read. endElement pairs it with m_formula and resets
	 * it after each Formula element.
	 */
	Object                 m_formulaKey    = null;
	private IConditionFormula         m_formula       = null;


	//
	// Internal Methods
	//

	public ConditionFormulaHolder() {}

	public void clearFormulas()
	{
		m_formulas.clear();
	}

	/**
	 * newInstance needs an accessible no-argument constructor on the concrete subclass. If
	 * instantiation fails, the exceptions are swallowed and null is returned.
	 */
	public Object clone(boolean deep)
	{
		Object obj = null;

		try
		{
			obj = this.getClass().newInstance();
			this.copyTo(obj,deep);
		}
		catch (InstantiationException err) {}
		catch (IllegalAccessException err) {}
		return obj;

	}

	public void copyTo(Object obj, boolean deep)
	{
		if (obj == null)
			throw new NullPointerException();
		if (!(obj instanceof ConditionFormulaHolder))
			throw new ClassCastException();
		ConditionFormulaHolder cfVal = (ConditionFormulaHolder)obj;
		// A shallow copy shares the same bag, so putFormula or clearFormulas on either holder
		// changes both.
		if(deep)
			cfVal.m_formulas  = (PropertyBag)m_formulas.clone(deep);
		else
			cfVal.m_formulas = m_formulas;
	}

	public int getFormulaCount()
	{
		int count = 0;
		if( m_formulas != null)
			count = m_formulas.size();

		return count;
	}

	//
	// IXMLSerializable interface
	//

	public Object createMember(String tag, Attributes attrs, XMLSerializationContext context, Map fwdRefs, boolean[] isFwdRef)
	{
		Object obj = ClassFactory.createObject(attrs, context, isFwdRef);

		if (tag.equals("Value"))
			m_formula = (IConditionFormula)obj;

		return obj;
	}

	public void endElement(String localName, Map fwdRefs)
	{
		if (localName.equals(FORMULA_TAG))
		{
			// A Formula element missing either its key or its Value object adds no entry; the
			// pending state is still cleared below.
			if ((m_formulaKey != null) && (m_formula != null) )
			{
				if (m_formulas == null)
					m_formulas = new PropertyBag();

				m_formulas.put(m_formulaKey, m_formula);
			}

			m_formulaKey = null;
			m_formula    = null;
		}
	}

	/**
	 * Never returns null. A missing key, or a stored value that is not a formula, is replaced by a
	 * new ConditionFormula stored under that key. For example, getFormula("k") on an empty holder
	 * raises getFormulaCount from 0 to 1.
	 */
	public IConditionFormula getFormula(Object key)
	{
		Object obj = m_formulas.get(key);
		if (obj instanceof IConditionFormula)
			return (IConditionFormula)obj;
		else
		{
			ConditionFormula cf = new ConditionFormula();
			putFormula(key, cf);
			return cf;
		}
	}

	public boolean hasContent(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof ConditionFormulaHolder))
			return false;

		ConditionFormulaHolder cfVal = (ConditionFormulaHolder)obj;

		if (!CloneUtil.hasContent(m_formulas, cfVal.m_formulas))
			return false;


		return true;
	}

	public void putFormula(Object key, IConditionFormula value)
	{
		// Null values are ignored, so removeFormula is the way to delete an entry.
		if (value != null)
			m_formulas.put(key, value);
	}

	public void readElement(String uri, String localName, Attributes attributes, Map fwdRefs)
	{
	}

	void removeFormula(Object key)
	{
		if( m_formulas != null )
			m_formulas.remove(key);
	}

	//
	//IXMLSerializable interface
	//
	public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
	{
		writer.writeStartElement("CrystalReports.ConditionFormulas",
				XMLSerializationHelper.getHeaderAttributes("CrystalReports.ConditionFormulas"));
		saveContents(writer, context);
		writer.writeEndElement("CrystalReports.ConditionFormulas");
	}

	public void save(XMLWriter writer, String tag, XMLSerializationContext context) throws IOException
	{
		writer.writeStartObjectElement(tag,"1",this,context);
		saveContents(writer, context);
		writer.writeEndElement(tag);
	}

	public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
	{
		Iterator names = m_formulas.keySet().iterator();
		while (names.hasNext())
		{
			Object key = names.next();
			Object cfVal = m_formulas.get(key);

			if (cfVal instanceof IConditionFormula)
			{
				IConditionFormula ic = (IConditionFormula)cfVal;
				writer.writeStartElement(FORMULA_TAG,null);
				// Keys are written through toString, so any key type is saved as its text. Each
				// stored formula must also implement IXMLSerializable, or the cast below throws
				// ClassCastException.
				writer.writeTextElement("ID",key.toString(),null);
				((IXMLSerializable)ic).save(writer, "Value", context);
				writer.writeEndElement(FORMULA_TAG);
			}
		}
	}

	public void startElement(String uri, Map fwdRefs, Attributes attributes)
	{
	}

}
