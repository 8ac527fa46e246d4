/*
 * Tests LDAP connectivity by building a JNDI environment from system parameters for a simple bind,
 * opening an InitialDirContext, closing it at once and returning whether it opened; any exception
 * gives false.
 */
package com.solrenor.apps.metdaemon;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Attempts a single simple bind with the LDAP_ settings and reports whether it succeeded.
 */
public class Service_LDAPClient {

    static DirContext ldapContext;

    public Service_LDAPClient()
    {
    }

    public static Boolean connect()
    {
        try
        {
         System.out.println("Starting LDAP Test...\n\n");  
        
            Hashtable<String,String> ldapEnv = new Hashtable<String,String>(11);

            ldapEnv.put(Context.INITIAL_CONTEXT_FACTORY,  "com.sun.jndi.ldap.LdapCtxFactory");
            ldapEnv.put(Context.PROVIDER_URL, Daemon_SystemManager.getSystemParameterValue("LDAP_provider_url", "ldap://192.168.0.118:389"));
            
            ldapEnv.put(Context.SECURITY_AUTHENTICATION, "simple");
            
            // Can use the Distinguished Name or whatever the user has setup for login
            ldapEnv.put(Context.SECURITY_PRINCIPAL, Daemon_SystemManager.getSystemParameterValue("LDAP_security_principal", "uid=ldapuser,OU=People,DC=example,DC=test"));
            
            // Set password
            ldapEnv.put(Context.SECURITY_CREDENTIALS, Daemon_SystemManager.getSystemParameterValue("LDAP_security_credentials", "PASSWORD_PLACEHOLDER"));

            // With simple authentication the constructor performs the bind, so a rejected
            // credential or an unreachable server throws here.
            DirContext ctx = new InitialDirContext(ldapEnv);
            System.out.println("CTX: " + ctx );
            
            // A constructor never yields null, so reaching this line means the bind succeeded.
            boolean result = (ctx != null);
            
            if (ctx != null) {
                // Closing releases the connection, since the context is not kept after the test.
                ctx.close();
            }
            System.out.println("LDAP Auth: " + result );

            return result;

        }catch (Exception e) {
            // Failures are swallowed without logging, so callers cannot tell a bad password from a
            // network error.
            return false;
        }
     
     }
}
