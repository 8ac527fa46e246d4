package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;
import com.sun.mail.smtp.SMTPMessage;
import com.sun.net.ssl.internal.ssl.Provider;

import java.security.Security;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * This class contains static procedures for handling all email communication tasks
 * for the MET server. Mail server settings and credentials are retrieved either from
 * the system parameters table or from a named SMTP server configuration.
 * 
 * Each different protocol type has its own class for adapting the input of the other
 * classes to the protocol-specific data format requirements. For this class the email
 * server is assumed to follow the SMTP standard without modification.
 * 
 */
public class Service_SMTPUnencryptedServer
{
	//mail server settings
	private static String mailHost = "";
	private static String hostPort = "";
	private static String mailOriginator	 = "";
	private static String mailReadReceipt	 = "";
	private static String mailReceiptTo	 = "";
	private static String mailDeliveryReceipt	 = "";
	private static String mailSuccessReceipt	 = "";
	private static String mailFailureReceipt	 = "";
	private static String mailerName = "";
	private static String useAuth = "false";
	private static String authUser = "";
	private static String authPass = "";
	private static String useSSL = "false";
	private static String useTLS = "false";
	private static String SASLRealm = "";
	private static String readTimeout = "";
	private static String connectionTimeout = "";
	private static String suppressEmailColumn = "";
	private static final String SSL_FACTORY = "javax.net.ssl.SSLSocketFactory";

	//System
	private static Properties sysProperties = System.getProperties();
	private static String DEBUG_VERBOSE_CONSOLE_REPORTING = "false";

	/**
	 * Initializes the static mail settings and the mailer system properties.
	 * @return always true
	 */
	protected static boolean startup()
	{
		//read the mail agent's mailing characteristics from system parameters
		DEBUG_VERBOSE_CONSOLE_REPORTING = Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false").toString();
		mailerName	= Daemon_SystemManager.getSystemParameterValue("SMTP_xmailer_name", "METDaemon");
		mailOriginator	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_originator", "metdaemon.administrator@yourdomain.com");
		mailReadReceipt	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_read_receipt", "false");
		mailDeliveryReceipt	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_delivery_receipt", "false");
		mailSuccessReceipt	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_success_receipt", "false");
		mailFailureReceipt	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_failure_receipt", "false");
		mailReceiptTo	 = Daemon_SystemManager.getSystemParameterValue("SMTP_mail_receipt_to", "");
		mailHost	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay", "localhost");
		hostPort	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay_port", "25");
		useAuth = Daemon_SystemManager.getSystemParameterValue("SMTP_use_auth", "false");
		authUser = Daemon_SystemManager.getSystemParameterValue("SMTP_auth_username", "");
		authPass = Daemon_SystemManager.getSystemParameterValue("SMTP_auth_password", "");
		useSSL = Daemon_SystemManager.getSystemParameterValue("SMTP_use_ssl", "false");
		useTLS = Daemon_SystemManager.getSystemParameterValue("SMTP_use_tls", "false");
		SASLRealm = Daemon_SystemManager.getSystemParameterValue("SMTP_sasl_realm", "");
		readTimeout = Daemon_SystemManager.getSystemParameterValue("SMTP_read_timeout", "60000");
		connectionTimeout = Daemon_SystemManager.getSystemParameterValue("SMTP_connection_timeout", "30000");
		suppressEmailColumn = Daemon_SystemManager.getSystemParameterValue("suppress_email_column", "true");

		//now assemble the mailer properties
		sysProperties.put("mail.smtp.host", mailHost);
		sysProperties.put("mail.smtp.port", hostPort);
		sysProperties.put("mail.smtp.auth", useAuth);
		sysProperties.put("mail.smtp.from", mailReceiptTo);
		sysProperties.put("mail.smtp.timeout", readTimeout);
		sysProperties.put("mail.smtp.connectiontimeout", connectionTimeout);

		//remove the mail.smtp.saslrealm setting if no SASL realm name specified to prevent failure
		if (SASLRealm.equalsIgnoreCase(""))
		{
			sysProperties.remove("mail.smtp.saslrealm");
		}
		else
		{
			sysProperties.put("mail.smtp.saslrealm", SASLRealm);
		}

		if (useSSL.equalsIgnoreCase("true"))
		{
			//install the Sun JSSE security provider
			Security.addProvider(new com.sun.net.ssl.internal.ssl.Provider());

			sysProperties.put("mail.smtp.socketFactory.port", hostPort);
			sysProperties.put("mail.smtp.socketFactory.class", SSL_FACTORY);
			sysProperties.put("mail.smtp.socketFactory.fallback", "false");
		}

		return true;
	}

	/**
	 * Sends email messages using an unencrypted connection to the server to satisfy the basic SMTP protocol.
	 *
	 * @param from the sender's email address string
	 * @param toRecipients a vector of to email addressee strings (required)
	 * @param ccRecipients a vector of CC email addressee strings (optional)
	 * @param bccRecipients a vector of BCC email addressee strings (optional)
	 * @param subject the subject line of the email message
	 * @param messageBodyHTML the HTML content of the email message
	 * @param jobID the job id from the job table corresponding to this job
	 *
	 * @return true if the email is successfully sent to the server, false if error occurs
	 *
	 */
	protected static boolean sendEmailHTMLBodyOnly(String from, Vector toRecipients, Vector ccRecipients, Vector bccRecipients, String subject, String messageBodyHTML, int jobID)
	{
		boolean success = false;

		try
		{
			//no file attachments for this mail message
			Vector cacheFiles = null;

			//do the message composition and sending
			success = sendEmailMessage(from, toRecipients, ccRecipients, bccRecipients, subject, messageBodyHTML, cacheFiles, "text/html; charset=utf-8", jobID);
		}
		catch(Exception e)
		{
			//record an error event
			Daemon_ErrorHandling.recordError(e);
		}

		return success;
	}

	/**
	 * Sends email messages using an unencrypted connection to the server to satisfy the basic SMTP protocol.
	 *
	 * @param from the sender's email address string
	 * @param toRecipients a vector of to email addressee strings (required)
	 * @param ccRecipients a vector of CC email addressee strings (optional)
	 * @param bccRecipients a vector of BCC email addressee strings (optional)
	 * @param subject the subject line of the email message
	 * @param messageBodyHTML the HTML content of the email message
	 * @param jobID the job id from the job table corresponding to this job
	 *
	 * @return true if the email is successfully sent to the server, false if error occurs
	 *
	 */
	protected static boolean sendEmailHTMLBodyAsAttachment(String from, Vector toRecipients, Vector ccRecipients, Vector bccRecipients, String subject, String messageBodyHTML, int jobID)
	{
		boolean success = false;

		try
		{ //collect up the HTML strings and insert the content as attachments to an HTML file
			//create a new Vector containing a single element
			Vector at = new Vector(1); at.add(new Class_CacheFile(subject + ".html", null, false, messageBodyHTML.getBytes(), null));
			//declare the message as simple HTML presence with attachments
			success = sendEmailMessage(from, toRecipients, ccRecipients, bccRecipients, subject, "<html><body>Automated Email Report, Auto-Converted to PDF. Sent as Attachment...</body></html>", at, "text/html; charset=utf-8", jobID);
		}
		catch(Exception e)
		{
			//record an error event
			Daemon_ErrorHandling.recordError(e);
		}

		return success;
	}

	/**
	 * Sends email messages using an unencrypted connection to the server to satisfy the basic SMTP protocol.
	 *
	 * @param from the sender's email address string
	 * @param toRecipients a vector of to email addressee strings (required)
	 * @param ccRecipients a vector of CC email addressee strings (optional)
	 * @param bccRecipients a vector of BCC email addressee strings (optional)
	 * @param subject the subject line of the email message
	 * @param messageBodyHTML the HTML content of the email message
	 *
	 * @return true if the email is successfully sent to the server, false if error occurs
	 *
	 */
	protected static boolean sendEmailHTMLBodyOnly(String from, Vector toRecipients, Vector ccRecipients, Vector bccRecipients, String subject, String messageBodyHTML)
	{
		boolean success = false;

		try
		{
			//no file attachments for this mail message
			Vector cacheFiles = null;

			//do the message composition and sending
			success = sendEmailMessage(from, toRecipients, ccRecipients, bccRecipients, subject, messageBodyHTML, cacheFiles, "text/html; charset=utf-8", -1);
		}
		catch(Exception e)
		{
			//record an error event
			Daemon_ErrorHandling.recordError(e);
		}

		return success;
	}

	/**
	 * Sends email messages using an unencrypted connection to the server to satisfy the basic SMTP protocol.
	 *
	 * @param from the name of the SMTP server configuration to use, or "Default"
	 * @param toRecipients a vector of to email addressee strings (required)
	 * @param ccRecipients a vector of CC email addressee strings (optional)
	 * @param bccRecipients a vector of BCC email addressee strings (optional)
	 * @param subject the subject line of the email message
	 * @param messageBody the content of the email message
	 * @param fileAttachments a Vector of Class_CacheFile attachments (optional)
	 * @param messageBodyMIMEType a MIME type of the email message's primary content body
	 * @param jobID the job id from the job table corresponding to this job
	 *
	 * @return true if the email is successfully sent to the server, false if error occurs
	 *
	 */
	private static boolean sendEmailMessage(String from, Vector toRecipients, Vector ccRecipients, Vector bccRecipients, String subject, String messageBody, Vector fileAttachments, String messageBodyMIMEType, int jobID)
	{
		if ((toRecipients == null)&&(ccRecipients == null)&&(bccRecipients == null))
			return false;

		if ((from == null)||(from == ""))
			from = "Default";

		boolean isDefaultSMTP = true;
		Class_SMTPServer server = null;

		try
		{
			//determine if the default SMTP server is specified or not
			isDefaultSMTP = from.equalsIgnoreCase("DEFAULT");

			if (!isDefaultSMTP)
			{
				server = Manager_SMTPServerManager.getClassSMTPServerByServerName(from);

				if (server == null)
				{
					isDefaultSMTP = true;
				}
			}

			//always get the mailer name
			mailerName	= Daemon_SystemManager.getSystemParameterValue("SMTP_xmailer_name", "METDaemon");

			if (isDefaultSMTP)//read values from system parameters table
			{
				mailOriginator	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_originator", "metdaemon.administrator@yourdomain.com");
				mailReceiptTo	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_receipt_to", "");
				mailDeliveryReceipt	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_delivery_receipt", "false");
				mailReadReceipt	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_read_receipt", "false");
				mailSuccessReceipt	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_success_receipt", "false");
				mailFailureReceipt	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_failure_receipt", "false");
				mailHost	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay", "localhost");
				hostPort	= Daemon_SystemManager.getSystemParameterValue("SMTP_mail_relay_port", "25");
				useAuth = Daemon_SystemManager.getSystemParameterValue("SMTP_use_auth", "false");
				authUser = Daemon_SystemManager.getSystemParameterValue("SMTP_auth_username", "");
				authPass = Manager_EncryptionManager.decryptString(Daemon_SystemManager.getSystemParameterValue("SMTP_auth_password", ""));
				useSSL = Daemon_SystemManager.getSystemParameterValue("SMTP_use_ssl", "false");
				useTLS = Daemon_SystemManager.getSystemParameterValue("SMTP_use_tls", "false");
				SASLRealm = Daemon_SystemManager.getSystemParameterValue("SMTP_sasl_realm", "");
			}
			else
			{
				//use specific server
				if (server == null)
				{
 					return false;//unable to retrieve the server, cannot proceed
				}

				mailOriginator	= server.senderAddress;
				mailReceiptTo	= server.receiptAddress;
				mailDeliveryReceipt	= Boolean.toString(server.deliveryReceipts);
				mailReadReceipt	= Boolean.toString(server.readReceipts);
				mailSuccessReceipt	= Boolean.toString(server.successReceipts);
				mailFailureReceipt	= Boolean.toString(server.failureReceipts);
				mailHost	= server.serverAddress;
				hostPort	= server.serverPort;
				useAuth = Boolean.toString(server.authenticated);
				authUser = server.SMTPUserName;
				authPass = Manager_EncryptionManager.decryptString(server.SMTPPassword);
				useSSL = Boolean.toString(server.SSL);
				useTLS = Boolean.toString(server.TLS);
				SASLRealm = server.SASLRealm;
			}

			//now assemble the mailer properties
			sysProperties.put("mail.smtp.host", mailHost);
			sysProperties.put("mail.smtp.port", hostPort);
			sysProperties.put("mail.smtp.auth", useAuth);
			sysProperties.put("mail.smtp.from", mailReceiptTo);

			//remove the mail.smtp.saslrealm setting if no SASL realm name specified to prevent failure
			if (SASLRealm.equalsIgnoreCase(""))
			{
				sysProperties.remove("mail.smtp.saslrealm");
			}
			else
			{
				sysProperties.put("mail.smtp.saslrealm", SASLRealm);
			}

			if (useSSL.equalsIgnoreCase("true"))
			{
				//install the Sun JSSE security provider
				Security.addProvider(new com.sun.net.ssl.internal.ssl.Provider());

				sysProperties.put("mail.smtp.socketFactory.port", hostPort);
				sysProperties.put("mail.smtp.socketFactory.class", SSL_FACTORY);
				sysProperties.put("mail.smtp.socketFactory.fallback", "false");
			}
			else
			{ //clear any SSL socket factory settings left over from a previous send
				sysProperties.remove("mail.smtp.socketFactory.port");
				sysProperties.remove("mail.smtp.socketFactory.class");
				sysProperties.remove("mail.smtp.socketFactory.fallback");
			}


			if (useTLS.equalsIgnoreCase("true"))
			{
				sysProperties.put("mail.smtp.starttls.enable", "true");
				sysProperties.put("mail.smtp.starttls.required", "true");
				sysProperties.put("mail.smtp.ssl.protocols", "TLSv1.2 TLSv1.3");
				sysProperties.put("mail.smtp.ssl.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
			}
			else
			{
				//do not use the starttls command
				sysProperties.remove("mail.smtp.starttls.enable");
				sysProperties.put("mail.smtp.starttls.required", "false");
			}

			Session session = null;

			if (useAuth.equalsIgnoreCase("true"))
			{
				sysProperties.put("mail.smtp.auth", "true");
				session = Session.getInstance(sysProperties, new javax.mail.Authenticator() {
		            	protected PasswordAuthentication getPasswordAuthentication() {
						return new PasswordAuthentication(authUser,authPass);
					}});

			}
			else
			{//connect using the session without authentication
				session = Session.getInstance(sysProperties, null);
			}

			if (session == null)
			{
				if (jobID > -1) Daemon_JobManager.addErrorByJobID(jobID, 40010);
				return false;
			}

			//now see if debug mode is enabled or not
			if (StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false")))
				session.setDebug(true);

			SMTPMessage msg = new SMTPMessage(session);
			msg.setSendPartial(true);

			//have to set this property to get delivery receipts
			if (mailDeliveryReceipt.equalsIgnoreCase("true"))
			{
				if (mailSuccessReceipt.equalsIgnoreCase("true")&&mailFailureReceipt.equalsIgnoreCase("true"))
				{
					msg.setReturnOption(SMTPMessage.RETURN_FULL);
					msg.setNotifyOptions(SMTPMessage.NOTIFY_SUCCESS | SMTPMessage.NOTIFY_FAILURE);
				}
				else if (mailSuccessReceipt.equalsIgnoreCase("false")&&mailFailureReceipt.equalsIgnoreCase("true"))
				{
					msg.setReturnOption(SMTPMessage.RETURN_FULL);
					msg.setNotifyOptions(SMTPMessage.NOTIFY_FAILURE);
				}
				else if (mailSuccessReceipt.equalsIgnoreCase("true")&&mailFailureReceipt.equalsIgnoreCase("false"))
				{
					msg.setReturnOption(SMTPMessage.RETURN_FULL);
					msg.setNotifyOptions(SMTPMessage.NOTIFY_SUCCESS);
				}
				else if (mailSuccessReceipt.equalsIgnoreCase("false")&&mailFailureReceipt.equalsIgnoreCase("false"))
				{
					msg.setReturnOption(SMTPMessage.RETURN_FULL);
				}
			}

			if (msg == null)
			{
				if (jobID > -1) Daemon_JobManager.addErrorByJobID(jobID, 40011);
				return false;
			}

			String messageTo = getStringRecipientList(toRecipients);
			String messageCC = getStringRecipientList(ccRecipients);
			String messageBCC = getStringRecipientList(bccRecipients);

			if (mailOriginator == null || mailOriginator.length() == 0)
			{
				if (jobID > -1) Daemon_JobManager.addErrorByJobID(jobID, 40012);
				return false;
			}

			//Create the message (make it conform to SMTP protocol expectation for use of "From:" header
			msg.setFrom(new InternetAddress(mailOriginator));
			if (messageTo != null)
				msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(messageTo, false));

			if (messageCC != null)
				msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(messageCC, false));

			if (messageBCC != null)
				msg.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(messageBCC, false));

			msg.setSubject(subject);
			msg.setContent(messageBody, "text/html; charset=utf-8");
			msg.setHeader("Content-Transfer-Encoding", "quoted-printable");
			msg.setHeader("Content-Type", "text/html; charset=\"utf-8\"");
			msg.setHeader("X-Mailer", mailerName);

			if (mailReadReceipt.equalsIgnoreCase("true"))
				msg.setHeader("Disposition-Notification-To", mailReceiptTo);

			msg.setSentDate(new Date());

			//code for multipart email messages
			if (fileAttachments != null)
			{
				int attachSize = fileAttachments.size();

				if (attachSize > 0)
				{
					MimeMultipart mp = new MimeMultipart();

					//place the message contents into the first body part
					if (messageBody.length() > 0)
					{
						MimeBodyPart mbpBody = new MimeBodyPart();
						mbpBody.setText(messageBody);
						mbpBody.setHeader("Content-Type", "text/html; charset=\"utf-8\"");
						mp.addBodyPart(mbpBody);
					}

					//place the cached file attachments onto separate body parts
					//for all file parts...
					for (int i = 0; i < attachSize; i++)
					{
						Class_CacheFile filePart = (Class_CacheFile)fileAttachments.get(i);

						MimeBodyPart bp = new MimeBodyPart();
						ByteArrayDataSource bads = new ByteArrayDataSource(filePart.binaryData, filePart.mimeType);
						bp.setDataHandler(new DataHandler(bads));
						bp.setFileName(filePart.filename);
						mp.addBodyPart(bp);

					}

					msg.setContent(mp);

				}
			}
			return sendMessage(msg, jobID);
		}
		catch (Exception e)
		{
			if (jobID > -1) Daemon_JobManager.addErrorByJobID(jobID, 40014);
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}

	/**
	 * Sends the basic mail message to the SMTP, no work is done in this subroutine to create the mail message.
	 *
	 * @param msg a Message object containing the message content to send
	 * @param jobID the job id from the job table corresponding to this job
	 *
	 * @return true if the email is successfully sent to the server and the message has been received, false if error occurs
	 *
	 */
	private static boolean sendMessage(Message msg, int jobID)
	{
		try
		{
			Transport.send(msg);
			return true;
		}
		catch (Exception e)
		{
			if (jobID > -1) Daemon_JobManager.addErrorByJobID(jobID, 40013);
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Creates a List version of the email addressee list vector.
	 *
	 * @param recipients a list of email addresses of the intended recipients
	 *
	 * @return a String version of a text only list of email addressees
	 *
	 */
	private static String getStringRecipientList(Vector recipients)
	{

		if (recipients == null)
			return null;
		if (recipients.size() == 0)
			return null;

		String recipientList = "";
		Vector cleanRecipients = new Vector();

		try
		{
			Iterator listRecipients = recipients.iterator();

			while (listRecipients.hasNext())
			{
				boolean isListed = false;
				String recipient = (String)listRecipients.next();

				int numCRecips = cleanRecipients.size();

				if (numCRecips == 0)
				{
					cleanRecipients.add(recipient);
				}
				else
				{
					for (int i=0;i<numCRecips;i++)
					{
						String cleanRecip = (String)cleanRecipients.get(i);

						if (recipient.equalsIgnoreCase(cleanRecip))
						{
							isListed = true;
							break;
						}
					}

					if (!isListed)
					{
						cleanRecipients.add(recipient);
					}
				}
			}

			//once the cleaned list is assembled, now export it as comma seperated list of addressees
			int numCleanRecipients = cleanRecipients.size();

			for (int i=0;i<numCleanRecipients;i++)
			{
				if (i>0)
				{
					recipientList = recipientList + ",";
				}

				recipientList = recipientList + (String)cleanRecipients.get(i);
			}
		}
		catch(Exception e)
		{
			//record an error event
			Daemon_ErrorHandling.recordError(e);
		}

		return recipientList;
	}



}
