// Stand-in for the Hyphenate helpdesk (Kefu) SDK (not runnable here): makes the info objects that
// are attached to customer-service messages.
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    private ContentFactory() {
    }

    /** An empty VisitorInfo; the argument (an optional JSON content) is not read by the stand-in. */
    public static VisitorInfo createVisitorInfo(String content) {
        return new VisitorInfo();
    }
}
