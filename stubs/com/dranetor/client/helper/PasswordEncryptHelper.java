// Stand-in for the reporting SDK's password encrypt helper, which is not in the repository.
package com.dranetor.client.helper;

public class PasswordEncryptHelper {
    public static String decryptPassword(String a0) { return null; }
    public static String encryptPassword(String a0) { return null; }
}
