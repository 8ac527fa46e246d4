/*
 * Sends HTML email through JavaMail, taking SMTP settings either from daemon system parameters for
 * the default relay or from a named server record that the SMTP server manager looks up. startup
 * loads the default settings. Each send method passes its arguments to sendEmailMessage, which
 * reloads the settings for the chosen server into the static fields and writes them into the JVM
 * system properties. It then builds a session and an SMTPMessage and hands the message to
 * sendMessage for transport. getStringRecipientList turns each recipient vector into a comma list,
 * and every send overwrites the shared fields and properties the previous one set.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.internet.InternetAddress;

/*********************************************************************
* SMTP Server Manager (Multiple SMTP Server Instances)
* Simplifies SMTP Routines and Subclasses Email
********************************************************************/
public class Service_SMTPUnencryptedServer
{

    /**
     * Current SMTP settings held as strings; the flags hold "true" or "false", are compared
     * case-insensitively, and each send overwrites all of them from the parameters or the chosen
     * server.
     */
    private static String           mailHost = "";
    private static String           hostPort = "";
    private static String           mailOriginator = "";
    private static String           mailReadReceipt = "";
    private static String           mailReceiptTo = "";
    private static String           mailDeliveryReceipt = "";
    private static String           mailSuccessReceipt = "";
    private static String           mailFailureReceipt = "";
    private static String           mailerName = "";
    private static String           useAuth = "false";
    private static String           authUser = "";
    private static String           authPass = "";
    private static String           useSSL = "false";
    private static String           useTLS = "false";
    private static String           SASLRealm = "";
    private static String           suppressEmailColumn = "";
    /**
     * Set as mail.smtp.socketFactory.class when SSL is on, so JavaMail opens the connection as an
     * SSL socket from the start rather than upgrading it.
     */
    private static final String SSL_FACTORY = "javax.net.ssl.SSLSocketFactory";
    /**
     * This is the JVM's own system Properties object, so every put or remove here changes the
     * properties the whole process sees, and each Session below is built from them.
     */
    private static Properties       sysProperties = System.getProperties();

    private static String       DEBUG_VERBOSE_CONSOLE_REPORTING = "false";
    
    /**
     * Loads the default relay settings into the static fields and system properties, and always
     * returns true; the SSL socket factory keys are only added here, never removed, and
     * sendEmailMessage repeats the whole load before each send, so a send replaces these values.
     */
    protected static boolean startup()
    {
        DEBUG_VERBOSE_CONSOLE_REPORTING = Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false").toString();

        // Determine Smarthost Address for Relaying Messages
        mailerName = Daemon_SystemManager.getSystemParameterValue("SMTP_xmailer_name","METDaemon");
        
        mailOriginator      = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_originator", "metdaemon.administrator@yourdomain.com");
        mailReadReceipt     = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_read_receipt", "false");
        mailDeliveryReceipt = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_delivery_receipt", "false");
        mailSuccessReceipt  = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_success_receipt", "false");
        mailFailureReceipt  = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_failure_receipt", "false");
        mailReceiptTo       = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_receipt_to", "");

        mailHost = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay", "localhost");
        hostPort = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay_port", "25");

        useAuth = Daemon_SystemManager.getSystemParameterValue("SMTP_use_auth","false");
        authUser = Daemon_SystemManager.getSystemParameterValue("SMTP_auth_username", "");
        authPass = Daemon_SystemManager.getSystemParameterValue("SMTP_auth_password", "");
        useSSL = Daemon_SystemManager.getSystemParameterValue("SMTP_use_ssl","false");
        useTLS = Daemon_SystemManager.getSystemParameterValue("SMTP_use_tls","false");
        SASLRealm = Daemon_SystemManager.getSystemParameterValue("SMTP_sasl_realm", "");
        
        suppressEmailColumn = Daemon_SystemManager.getSystemParameterValue("suppress_email_column", "true");

        sysProperties.put("mail.smtp.host",mailHost);
        sysProperties.put("mail.smtp.port", hostPort);
        sysProperties.put("mail.smtp.auth",useAuth);
        // mail.smtp.from sets the SMTP envelope sender, so bounces and delivery notices go to the
        // receipt address rather than to the From header address.
        sysProperties.put("mail.smtp.from",mailReceiptTo);
        // An empty realm removes the key, so a realm set earlier does not linger in the shared
        // properties.
        if (SASLRealm.equalsIgnoreCase(""))
        {
            sysProperties.remove("mail.smtp.saslrealm");
        }
        else
        {
            sysProperties.put("mail.smtp.saslrealm",SASLRealm);
        }
        if (useSSL.equalsIgnoreCase("true"))
        {
           sysProperties.put("mail.smtp.socketFactory.port",hostPort);
           sysProperties.put("mail.smtp.socketFactory.class",SSL_FACTORY);
           sysProperties.put("mail.smtp.socketFactory.fallback","false");
        }
        return (true);
    }

    /**
     * Sends messageBodyHTML as the whole HTML body with no attachments; jobID lets a failure be
     * recorded against that job, and any failure gives false.
     */
    protected static boolean sendEmailHTMLBodyOnly(String from, Vector toRecipients, Vector ccRecipients, Vector bccRecipients, String subject, String messageBodyHTML, int jobID)
    {
        try
        {
            return(sendEmailMessage(from, toRecipients, ccRecipients, bccRecipients, subject, messageBodyHTML, null, "text/html; charset=utf-8", jobID));
        }
        catch (Exception e)
        {
            Daemon_ErrorHandling.recordError(e);
        }
        return (false);
    }

    /**
     * A fixed notice becomes the body, and messageBodyHTML, as the cache file subject + ".html",
     * is the only element of the attachment list.
     */
    protected static boolean sendEmailHTMLBodyAsAttachment(String from, Vector toRecipients, Vector ccRecipients, Vector bccRecipients, String subject, String messageBodyHTML, int jobID)
    {
        try
        {
            Vector attachmentList = new Vector(1);
            attachmentList.add(new Class_CacheFile(subject+".html", null, false, messageBodyHTML.getBytes(), null));
            return(sendEmailMessage(from, toRecipients, ccRecipients, bccRecipients, subject, "<html><body>Automated Email Report, Auto-Converted to PDF. Sent as Attachment...</body></html>",attachmentList, "text/html; charset=utf-8", jobID));
        }
        catch (Exception e)
        {
            Daemon_ErrorHandling.recordError(e);
        }
        return (false);
    }

    /**
     * Same as the job-aware overload but passes -1, so failures reach only the general error log
     * and no job error is added.
     */
    protected static boolean sendEmailHTMLBodyOnly(String from, Vector toRecipients, Vector ccRecipients, Vector bccRecipients, String subject, String messageBodyHTML)
    {
        try
        {
            return(sendEmailMessage(from, toRecipients, ccRecipients, bccRecipients, subject, messageBodyHTML, null, "text/html; charset=utf-8", -1));
        }
        catch (Exception e)
        {
            Daemon_ErrorHandling.recordError(e);
        }
        return (false);
    }

    /**
     * Returns true only when sendMessage reports the transport accepted the message; the steps run
     * as pick server, load settings, write properties, build session and message, add recipients
     * and headers, attach files, send.
     */
    private static boolean sendEmailMessage(String from, Vector toRecipients, Vector ccRecipients, Vector bccRecipients, String subject, String messageBody, Vector fileAttachments, String messageBodyMIMEType, int jobID)
    {
        // Only all three lists being null stops the send here; an empty but non-null vector still
        // proceeds and simply yields no recipients of that type.
        if (toRecipients==null && ccRecipients==null && bccRecipients==null)
        {
            return(false);
        }
        // from names a server configuration, not a sender address, and a missing name selects the
        // default relay.
        if (from == null || from == "")
        {
            //use default server
            from = "Default";
        }

        boolean isDefaultSMTP = true;
        Class_SMTPServer server = null;
        try
        {
            // "default" in any case selects the parameter-based relay; a name such as "Backup"
            // with no server of that name leaves server null and also falls back to the default
            // relay.
            isDefaultSMTP = from.equalsIgnoreCase("DEFAULT");
            if (!isDefaultSMTP)
            {
                // Not the default server, so look it up by name
                server = Manager_SMTPServerManager.getClassSMTPServerByServerName(from);
                if (server==null)
                {
                    isDefaultSMTP=true;
                }
            }

            // Determine Smarthost Address for Relaying Messages
            mailerName = Daemon_SystemManager.getSystemParameterValue("SMTP_xmailer_name","METDaemon");
            if (isDefaultSMTP)
            {
                mailOriginator      = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_originator", "metdaemon.administrator@yourdomain.com");
                mailReceiptTo       = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_receipt_to", "");
                mailDeliveryReceipt = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_delivery_receipt", "false");
                mailReadReceipt     = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_read_receipt", "false");
                mailSuccessReceipt  = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_success_receipt", "false");
                mailFailureReceipt  = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_failure_receipt", "false");
                
                mailHost = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay", "localhost");
                hostPort = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay_port", "25");
                
                useAuth = Daemon_SystemManager.getSystemParameterValue("SMTP_use_auth","false");
                authUser = Daemon_SystemManager.getSystemParameterValue("SMTP_auth_username", "");
                // The stored password is decrypted before use, as the server branch does with
                // SMTPPassword.
                authPass = Manager_EncryptionManager.decryptString(Daemon_SystemManager.getSystemParameterValue("SMTP_auth_password", ""));
                useSSL = Daemon_SystemManager.getSystemParameterValue("SMTP_use_ssl","false");
                useTLS = Daemon_SystemManager.getSystemParameterValue("SMTP_use_tls","false");
                SASLRealm = Daemon_SystemManager.getSystemParameterValue("SMTP_sasl_realm", "");
            }
            else
            {
                if (server==null) //should never occur, because it would have been caught above
                {
                    return(false);
                }
                mailOriginator      = server.senderAddress;
                mailReceiptTo       = server.receiptAddress;
                // Booleans from the server record become "true"/"false" strings, so both branches
                // feed the same string comparisons below.
                mailDeliveryReceipt = Boolean.toString(server.deliveryReceipts);
                mailReadReceipt     = Boolean.toString(server.readReceipts);
                mailSuccessReceipt  = Boolean.toString(server.successReceipts);
                mailFailureReceipt  = Boolean.toString(server.failureReceipts);
                mailHost            = server.serverAddress;
                hostPort            = server.serverPort;
                useAuth             = Boolean.toString(server.authenticated);
                authUser            = server.SMTPUserName;
                authPass            = Manager_EncryptionManager.decryptString(server.SMTPPassword);
                useSSL              = Boolean.toString(server.SSL);
                useTLS              = Boolean.toString(server.TLS);
                SASLRealm           = server.SASLRealm;
            }

            // Every key is rewritten or removed on each send, because the properties are shared
            // and would otherwise keep values from the previously used server.
            sysProperties.put("mail.smtp.host",mailHost);
            sysProperties.put("mail.smtp.port", hostPort);
            sysProperties.put("mail.smtp.auth",useAuth);
            sysProperties.put("mail.smtp.from",mailReceiptTo);
            if (SASLRealm.equalsIgnoreCase(""))
            {
                sysProperties.remove("mail.smtp.saslrealm");
            }
            else
            {
                sysProperties.put("mail.smtp.saslrealm",SASLRealm);
            }
            if (useSSL.equalsIgnoreCase("true"))
            {
               sysProperties.put("mail.smtp.socketFactory.port",hostPort);
               sysProperties.put("mail.smtp.socketFactory.class",SSL_FACTORY);
               sysProperties.put("mail.smtp.socketFactory.fallback","false");
            }
            else
            {
               sysProperties.remove("mail.smtp.socketFactory.port");
               sysProperties.remove("mail.smtp.socketFactory.class");
               sysProperties.remove("mail.smtp.socketFactory.fallback");
            }
            // STARTTLS upgrades a plain connection after it opens, unlike the SSL socket factory
            // above; mail.smtp.ssl.trust is cleared in both branches so no earlier trust setting
            // carries over.
            if (useTLS.equalsIgnoreCase("true"))
            {
               sysProperties.put("mail.smtp.starttls.enable","true");
               sysProperties.remove("mail.smtp.ssl.trust");
            }
            else
            {
               sysProperties.remove("mail.smtp.starttls.enable");
               sysProperties.remove("mail.smtp.ssl.trust");
            }

            javax.mail.Session session = null;
            // The authenticator reads the static authUser and authPass when JavaMail asks for
            // credentials during the send, not when the session is built.
            if (useAuth.equalsIgnoreCase("true"))
            {
                session = javax.mail.Session.getInstance(sysProperties,new javax.mail.Authenticator()
                {
                        protected javax.mail.PasswordAuthentication getPasswordAuthentication()
                        {
                          return new javax.mail.PasswordAuthentication(authUser, authPass);
                        }
                  });
            }
            else
            {
                // Session.getInstance builds a new session each time, so the properties just
                // written take effect for this message.
                session = javax.mail.Session.getInstance(sysProperties, null);
            }
            // Error numbers 40010 to 40014 mark which step failed and are added to the job only
            // when jobID is 0 or more.
            if (session == null)
            {
                if (jobID > -1)
                {
                    Daemon_JobManager.addErrorByJobID(jobID,40010);
                }
                return (false);
            }

            // Turns on JavaMail protocol tracing when the verbose parameter reads as true.
            if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting","false")))
            {
                session.setDebug(true);
            }

            com.sun.mail.smtp.SMTPMessage msg = new com.sun.mail.smtp.SMTPMessage(session);

            // Partial sending lets the message go to the accepted recipients even when the server
            // rejects some addresses.
            msg.setSendPartial(true);
            // Notification options apply only when delivery receipts are on, and each matched
            // branch asks for the full message to be returned; NOTIFY_SUCCESS and NOTIFY_FAILURE
            // are separate bits, so their sum requests both. Example: success "true" and failure
            // "false" gives NOTIFY_SUCCESS only, while a value other than "true" or "false" in
            // either flag matches no branch and sets nothing.
            if (mailDeliveryReceipt.equalsIgnoreCase("true"))
            {
                if (mailSuccessReceipt.equalsIgnoreCase("true") && mailFailureReceipt.equalsIgnoreCase("true"))
                {
                    msg.setReturnOption(com.sun.mail.smtp.SMTPMessage.RETURN_FULL);
                    msg.setNotifyOptions(com.sun.mail.smtp.SMTPMessage.NOTIFY_SUCCESS + com.sun.mail.smtp.SMTPMessage.NOTIFY_FAILURE);
                }
                else if (mailSuccessReceipt.equalsIgnoreCase("false") && mailFailureReceipt.equalsIgnoreCase("true"))
                {
                    msg.setReturnOption(com.sun.mail.smtp.SMTPMessage.RETURN_FULL);
                    msg.setNotifyOptions(com.sun.mail.smtp.SMTPMessage.NOTIFY_FAILURE);
                }
                else if (mailSuccessReceipt.equalsIgnoreCase("true") && mailFailureReceipt.equalsIgnoreCase("false"))
                {
                    msg.setReturnOption(com.sun.mail.smtp.SMTPMessage.RETURN_FULL);
                    msg.setNotifyOptions(com.sun.mail.smtp.SMTPMessage.NOTIFY_SUCCESS);
                }
                else if (mailSuccessReceipt.equalsIgnoreCase("false") && mailFailureReceipt.equalsIgnoreCase("false"))
                {
                    msg.setReturnOption(com.sun.mail.smtp.SMTPMessage.RETURN_FULL);
                }
            }
            if (msg == null)
            {
                if (jobID > -1)
                {
                    Daemon_JobManager.addErrorByJobID(jobID,40011);
                }
                return (false);
            }

            // Each list becomes a comma string, or null when its vector is null or empty, in which
            // case that recipient type is left unset.
            String messageTo  = getStringRecipientList(toRecipients);
            String messageCC  = getStringRecipientList(ccRecipients);
            String messageBCC = getStringRecipientList(bccRecipients);
            // The originator becomes the From address; without it the send stops with error 40012.
            if (mailOriginator == null || mailOriginator.length() == 0)
            {
                if (jobID > -1)
                {
                    Daemon_JobManager.addErrorByJobID(jobID,40012);
                }
                return (false);
            }
            msg.setFrom(new javax.mail.internet.InternetAddress(mailOriginator));
            if (messageTo != null)
            {
                // Parsing is non-strict, which accepts the comma list built by
                // getStringRecipientList.
                msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(messageTo, false));
            }
            if (messageCC != null)
            {
                msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(messageCC, false));
            }
            if (messageBCC != null)
            {
                msg.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(messageBCC, false));
            }

            msg.setSubject(subject);
            // Sets the body as UTF-8 HTML; when attachments exist, the multipart built below
            // replaces this content.
            msg.setContent(messageBody, "text/html; charset=utf-8");
            msg.setHeader("Content-Transfer-Encoding", "quoted-printable");
            msg.setHeader("Content-Type","text/html; charset=\"utf-8\"");
            msg.setHeader("X-Mailer", mailerName);

            // Read receipts ask the recipient's mail client to report to the receipt address
            // through the Disposition-Notification-To header.
            if (mailReadReceipt.equalsIgnoreCase("true"))
            {
                msg.setHeader("Disposition-Notification-To",mailReceiptTo);
            }
            msg.setSentDate(new Date());

            // A null or empty attachment list keeps the single HTML body set above.
            if (fileAttachments != null)
            {
                int attachSize = fileAttachments.size();
                if (attachSize>0)
                {
                    javax.mail.internet.MimeMultipart mp = new javax.mail.internet.MimeMultipart();

                    // Add the Text as the First Part
                    if (messageBody.length()>0)
                    {
                        // An empty body adds no text part, so the multipart then holds only the
                        // attachments.
                        javax.mail.internet.MimeBodyPart mbpBody = new javax.mail.internet.MimeBodyPart();
                        mbpBody.setText(messageBody);
                        mbpBody.setHeader("Content-Type","text/html; charset=\"utf-8\"");
                        mp.addBodyPart(mbpBody);
                    }

                    // Loop Through and Add All Attachments
                    for(int i=0;i<attachSize;i++)
                    {
                        // Each element must be a Class_CacheFile; its bytes and MIME type become
                        // an in-memory data source, and its filename names the part.
                        Class_CacheFile file = (Class_CacheFile)fileAttachments.get(i);
                        javax.mail.internet.MimeBodyPart bp = new javax.mail.internet.MimeBodyPart();
                        javax.mail.util.ByteArrayDataSource bads
                         = new javax.mail.util.ByteArrayDataSource(file.binaryData, file.mimeType);
                        bp.setDataHandler(new DataHandler(bads));
                        bp.setFileName(file.filename);
                        mp.addBodyPart(bp);
                    }

                    // The multipart replaces the body set earlier; the text survives only as the
                    // first part, and only when non-empty.
                    msg.setContent(mp);
                }
            }
            return(sendMessage(msg,jobID));
        }
        catch (Exception e)
        {
            // Any failure while building the message, such as an address the parser rejects, adds
            // 40014 to the job and returns false.
            if (jobID > -1)
            {
                Daemon_JobManager.addErrorByJobID(jobID,40014);
            }
            Daemon_ErrorHandling.recordError(e);
            return (false);
        }
    }

    /**
     * Transport.send connects with the message's own session settings; a transport failure adds
     * 40013 to the job when jobID is 0 or more and returns false.
     */
    private static boolean sendMessage(Message msg, int jobID)
    {
        try
        {
            javax.mail.Transport.send(msg);
            return(true);
        }
        catch (Exception e)
        {
            if (jobID > -1)
            {
                Daemon_JobManager.addErrorByJobID(jobID,40013);
            }
            Daemon_ErrorHandling.recordError(e);
            return (false);
        }
    }
    /**
     * Builds a comma-separated list with case-insensitive duplicates dropped, keeping the first
     * spelling and the original order; for example "p", "Q", "P" gives "p,Q". Null or empty input
     * returns null.
     */
    private static String getStringRecipientList(Vector recipients)
    {
        if (recipients==null)
        {
            return null;
        }
        if (recipients.size()==0)
        {
            return null;
        }
        String recipientList = "";
        Vector cleanRecipients = new Vector();
        try
        {
            Iterator listRecipients = recipients.iterator();
            while (listRecipients.hasNext())
            {
                boolean isListed=false;
                String recipient = (String)listRecipients.next();

                int numCRecips = cleanRecipients.size();
                // The first recipient needs no comparison; each later one is checked against every
                // kept entry before it is added.
                if (numCRecips==0)
                {
                    cleanRecipients.add(recipient);
                }
                else
                {
                    for(int i=0;i<numCRecips;i++)
                    {
                        String cleanRecip = (String)cleanRecipients.get(i);
                        if (recipient.equalsIgnoreCase(cleanRecip))
                        {
                            isListed=true;
                            break;
                        }
                    }
                    if (!isListed)
                    {
                        cleanRecipients.add(recipient);
                    }
                }
            }

            int numCleanRecipients = cleanRecipients.size();
            for(int i=0;i<numCleanRecipients;i++)
            {
                // Commas go only between entries, never leading or trailing.
                if (i>0)
                {
                    recipientList = recipientList+",";
                }
                recipientList = recipientList + (String)cleanRecipients.get(i);
            }
        }
        catch (Exception e)
        {
            // An exception while de-duplicating, such as a non-String element failing the cast, is
            // logged and the empty string is returned, because joining runs only after
            // de-duplication finishes.
            Daemon_ErrorHandling.recordError(e);
        }
        return recipientList;
    }
}
