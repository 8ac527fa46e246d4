/*
 * Static wrappers over java.io for reading whole text or binary files, testing whether a file
 * exists, getting its size and listing subdirectory names. The reading, existence and listing
 * methods catch exceptions and report failure with null, false or an empty array.
 */
package com.solrenor.apps.metdaemon;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;

public class Daemon_FileOperations 
{
	protected static String readTextFile(String filename)
	{
		FileReader input;
		File inputFile;
		StringBuffer fileBuffer = new StringBuffer("");
		
		try	{
			String readText = "";
			inputFile = new File(filename);
			input = new FileReader(inputFile);
			BufferedReader bf = new BufferedReader(input, 8192);
			while ((readText = bf.readLine()) != null) {
				// Every line is rejoined with "\n" whatever line ending the file used, and a final
				// "\n" is added even when the file had none.
				fileBuffer.append(readText + "\n");
			} 
			bf.close();
		}	catch(Exception err)	{
			return null;
		}
		return fileBuffer.toString();
	}

	protected static byte[] readBinaryFile(String filename)
	{
		File inputFile;
		
		try	{
			inputFile = new File(filename);
			BufferedInputStream inFile =  new BufferedInputStream(new FileInputStream(inputFile),8192);
		
			// Sizes the array from File.length, cast to int, and fills it with a single read call.
			int numOfBytes = (int) inputFile.length();
			byte[] binaryData = new byte[numOfBytes];
			
			inFile.read(binaryData);
			inFile.close();
			
			return binaryData;
		} catch(Exception err) {
			return null;
		}
	}
	
	protected static boolean fileExists(String fileName) 
	{    
		File testCase;
		
		try {    
			testCase = new File(fileName);    
			if(testCase.exists() == false ) {
				return false;
			}
		} catch(Exception err) {
			return false;
		}
		return true;  
	}    
	
	/**
	 * Returns -1 both for a missing path and for a path that names a directory.
	 */
	protected static long getFileSize(String filename) 
	{
		long fileLength;
		File file = new File(filename);

		if (file.exists() && file.isFile()) {
			fileLength =  file.length();
		}
		else {
			fileLength = -1;
		}
		return fileLength;
	}
	
	protected static String[] getSubDirectoriesByDirectoryName(String directoryName)
	{
		try {
			File dir = new File(directoryName);
			
			if (dir == null)	return new String[0];
			
			File files[] = dir.listFiles();
			
			FileFilter fileFilter =  new FileFilter()
			{
				public boolean accept( File file ) {
					return file.isDirectory();
				}
			};
			
			// Keeps only directories; listFiles returns null when the path is not a directory or
			// cannot be read, and that case gives an empty array.
			files = dir.listFiles( fileFilter );
			
			if (files == null) return new String[0];
			
			String[] folderNames = new String[files.length];
			
			for (int i=0; i<files.length; i++) {
				folderNames[i] = files[i].getName();
			}
			
			return folderNames;
		} catch (Exception err) {
			return new String[0];
		}
	}
}
