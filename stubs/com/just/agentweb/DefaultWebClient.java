// Stand-in for the AgentWeb library (com.just.agentweb): how links to other apps are opened.
package com.just.agentweb;

public class DefaultWebClient {
    /**
     * AgentWeb also defines ASK and DISALLOW.
     */
    public enum OpenOtherPageWays {
        /** Hand links with a non-web scheme straight to the app that handles them. */
        DERECT
    }
}
