/*
 * Holds one outgoing mail server's connection, sender, security and receipt settings, plus a list
 * of name/value parameters that can be written into a DOM element. The constructor only copies its
 * arguments into fields and does not fill the parameters Vector. appendParameters then emits one
 * parameter child per entry under the element it is given.
 */
package com.solrenor.apps.metdaemon;

import java.util.Vector;

import org.w3c.dom.Element;

public class Class_SMTPServer {
   public String name;
   public String serverAddress;
   public String serverPort;
   public String senderAddress;
   public String SMTPUserName;
   public String SMTPPassword;
   public String SASLRealm;
   public String receiptAddress;
   public boolean readReceipts;
   public boolean deliveryReceipts;
   public boolean successReceipts;
   public boolean failureReceipts;
   public boolean SSL;
   public boolean TLS;
   public boolean authenticated;
   public boolean suppressEmailColumn;
   public Vector parameters = new Vector();    //the parameter child elements of the server entry


     /**
      * Stores each argument in the field of the same name. Although it declares throws Exception,
      * nothing in its body throws.
      */
     public Class_SMTPServer( String name, String serverAddress, String serverPort, String senderAddress,  String receiptAddress, boolean readReceipts,
                             boolean deliveryReceipts,   boolean successReceipts,  boolean failureReceipts, boolean SSL, boolean authenticated, String SMTPUserName, String SMTPPassword, String SASLRealm, boolean suppressEmailColumn, boolean TLS)  throws Exception{
           this.name = name;
           this.serverAddress = serverAddress;
           this.serverPort = serverPort;
           this.senderAddress = senderAddress;
           this.receiptAddress            = receiptAddress;
           this.readReceipts              = readReceipts;
           this.deliveryReceipts          = deliveryReceipts;
           this.successReceipts           = successReceipts;
           this.failureReceipts           = failureReceipts;
           this.SSL                       = SSL;
           this.TLS                       = TLS;
           this.authenticated             = authenticated;
           this.SMTPUserName              = SMTPUserName;
           this.SMTPPassword              = SMTPPassword;
           this.SASLRealm                 = SASLRealm;
           this.suppressEmailColumn       = suppressEmailColumn;

    }

    /**
     * Writes the parameters back into the server entry as its parameter child elements.
     */
    public void appendParameters(Element serverElement) {
        for (int i = 0; i < parameters.size(); i++) {
            // Each element must be a Class_Parameter; anything else makes this cast throw
            // ClassCastException.
            Class_Parameter parameter = (Class_Parameter) parameters.get(i);
            // Children are created through the server element's owner document so they belong to
            // the same DOM tree, and they are appended in the Vector's order.
            Element parameterElement = serverElement.getOwnerDocument().createElement("parameter");
            parameterElement.setAttribute("name", parameter.name);
            parameterElement.setAttribute("value", parameter.value);
            serverElement.appendChild(parameterElement);
        }
    }

}
