/*
 * Round-trips remote-agent requests through XML. save writes a request with an XMLWriter into a
 * UTF-8 string, and load parses that string with a namespace-aware SAX parser into the object
 * built by a CrystalSAXParserHandler. The tests also cover a truncated document, a reused handler
 * after reset, and a fresh GenericRequest.
 */
package com.dranetor.proxy.remoteagent;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.occa.report.data.GroupPath;
import com.dranetor.xml.serialization.CrystalSAXParserHandler;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.xml.parsers.SAXParserFactory;
import org.junit.jupiter.api.Test;
import org.xml.sax.SAXParseException;

class RequestXmlRoundTripTest {

    static String save(IXMLSerializable request) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XMLWriter writer = new XMLWriter(out);
        request.save(writer, new XMLSerializationContext());
        // The flush is needed because the bytes have to reach the stream before the buffer is
        // decoded.
        writer.flush();
        return out.toString("UTF-8");
    }

    static Object load(String xml, CrystalSAXParserHandler handler) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);
        // The handler decides which class to build from the document, so callers cast the result.
        return handler.getResultObject();
    }

    @Test
    void savedRequestsReadBackToEqualRequests() throws Exception {
        FetchReportViewingRequest viewing = new FetchReportViewingRequest();
        viewing.setPageN(3);
        // The text contains <, & and double quotes, so it only comes back intact if the writer
        // escapes them and the parser unescapes them.
        viewing.setSearchString("Sales < 10 & \"East\"");
        viewing.setGroupPath(new GroupPath());
        viewing.setFetchPageNumberFormat(null);
        viewing.setSearchForward(false);
        RowsetRequest rowset = new RowsetRequest();
        rowset.setBatchSize(50);
        rowset.setFilter("{Orders.Amount} > 100");
        rowset.setNextBookmark(7);

        String viewingXml = save(viewing);
        String rowsetXml = save(rowset);
        FetchReportViewingRequest viewingRead = (FetchReportViewingRequest) load(viewingXml, new CrystalSAXParserHandler());
        RowsetRequest rowsetRead = (RowsetRequest) load(rowsetXml, new CrystalSAXParserHandler());

        // Saving what was read gives the same XML, so every saved member came back.
        assertEquals(viewingXml, save(viewingRead));
        assertEquals(rowsetXml, save(rowsetRead));
        assertEquals("Sales < 10 & \"East\"", viewingRead.getSearchString());
        assertFalse(viewingRead.IsSearchForward());
        assertTrue(viewingRead.getGroupPath() instanceof GroupPath);
        // The totaller branch is never set, so it reads back as null.
        assertNull(viewingRead.getTotallerBranch());
        assertEquals(FetchPageNumberFormat.FALLBACK_FORMAT, viewingRead.getFetchPageNumberFormat());
        assertEquals(50, rowsetRead.getBatchSize());
        assertEquals("{Orders.Amount} > 100", rowsetRead.getFilter());
    }

    @Test
    void malformedXmlTakesTheHandlersErrorPath() throws Exception {
        String xml = save(new RowsetRequest());
        CrystalSAXParserHandler handler = new CrystalSAXParserHandler();
        ByteArrayOutputStream reported = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // System.out is redirected to capture what the handler reports during the failed parse.
        // The finally block restores it even when the assertion fails.
        System.setOut(new PrintStream(reported, true));
        try {
            // Cutting 10 characters off the end leaves the document unclosed, so the parser throws
            // SAXParseException.
            assertThrows(SAXParseException.class, () -> load(xml.substring(0, xml.length() - 10), handler));
        } finally {
            System.setOut(stdout);
        }
        assertTrue(reported.toString().contains("SAXParseException"));
        // A failed parse leaves the handler with no result object.
        assertNull(handler.getResultObject());
    }

    @Test
    void readingAnEmptyGenericRequestLeavesItSavable() throws Exception {
        GenericRequest request = new GenericRequest();
        // A fresh GenericRequest already holds an object, and two fresh requests save to the same
        // XML.
        assertNotNull(request.getObject());
        assertEquals(save(new GenericRequest()), save(request));
    }

    @Test
    void aResetHandlerGivesNoResultForAnUntypedDocument() throws Exception {
        CrystalSAXParserHandler handler = new CrystalSAXParserHandler();
        assertTrue(load(save(new RowsetRequest()), handler) instanceof RowsetRequest);
        // After reset, the same handler instance is reused for a second document.
        handler.reset();
        // A bare RowsetRequest element without the rest of what save writes produces no result.
        assertNull(load("<RowsetRequest/>", handler));
    }
}
