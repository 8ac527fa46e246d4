/*
 * Plain record for one SQL prompt: its name, type, display text, order, default value and the
 * database or custom validation settings for the entered value. The only constructor assigns every
 * field, so the initial defaults of 0, empty strings, false and a new Vector never survive
 * construction. A null argument leaves the matching field null.
 */
package com.solrenor.apps.metdaemon;

import java.util.Vector;

public class Class_SQLPrompt {
   public int promptID=0;
   public String promptName = "";
   public String promptType= "";
   public String promptText= "";
   public int promptSequence=0;
   public String promptDefaultValue = "";
   public boolean promptEnableDatabaseValidation = false;
   public String promptValidationTable=  "";
   public String promptValidationColumn= "";
   public boolean promptEnableCustomValidation = false;
   public boolean promptForceValidation = false;
   public Vector promptCustomValidation = new Vector();



       /**
        * promptForceValidation comes last in the argument list, after promptCustomValidation,
        * although its field is declared before it.
        */
       public Class_SQLPrompt(int promptID, String promptName, String promptType,
                  String promptText, int promptSequence, String promptDefaultValue,
                  boolean promptEnableDatabaseValidation, String promptValidationTable,
                  String promptValidationColumn, boolean promptEnableCustomValidation,
                  Vector promptCustomValidation, boolean promptForceValidation) {
           this.promptID = promptID;
           this.promptName = promptName;
           this.promptType = promptType;
           this.promptText = promptText;
           this.promptSequence = promptSequence;
           this.promptDefaultValue = promptDefaultValue;
           this.promptEnableDatabaseValidation = promptEnableDatabaseValidation;
           this.promptValidationTable = promptValidationTable;
           this.promptValidationColumn = promptValidationColumn;
           this.promptEnableCustomValidation = promptEnableCustomValidation;
           this.promptCustomValidation = promptCustomValidation;
           this.promptForceValidation = promptForceValidation;

    }

}
