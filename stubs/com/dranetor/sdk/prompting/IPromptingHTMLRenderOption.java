// Stand-in for the reporting SDK's HTML prompting render option interface, which is not in the repository, with its button and layout values.
package com.dranetor.sdk.prompting;

public interface IPromptingHTMLRenderOption
{
    /** Value 1 is the submit button, 2 cancel and 3 reset (PromptingHTMLRenderOption.getWriteButton). */
    final class ButtonID
    {
        public static final ButtonID none = new ButtonID(0, "none");
        public static final ButtonID submit = new ButtonID(1, "submit");
        public static final ButtonID cancel = new ButtonID(2, "cancel");
        public static final ButtonID reset = new ButtonID(3, "reset");
        private static final ButtonID[] all = { none, submit, cancel, reset };

        private final int value;
        private final String name;

        private ButtonID(int value, String name)
        {
            this.value = value;
            this.name = name;
        }

        /** An unknown name throws IndexOutOfBoundsException. */
        public static ButtonID fromString(String name)
        {
            for (int i = 0; i < all.length; i++)
                if (all[i].name.equals(name))
                    return all[i];
            throw new IndexOutOfBoundsException();
        }

        public int value()
        {
            return value;
        }

        public String toString()
        {
            return name;
        }
    }

    final class Layout
    {
        public static final Layout Default = new Layout();

        private Layout() {}

        /** An unknown name throws IndexOutOfBoundsException. */
        public static Layout fromString(String name)
        {
            if ("Default".equals(name))
                return Default;
            throw new IndexOutOfBoundsException();
        }

        public String toString()
        {
            return "Default";
        }
    }
}
