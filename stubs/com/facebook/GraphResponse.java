// Stand-in for the Facebook SDK (a sign-in service, not served here): the answer to a GraphRequest.
package com.facebook;

public class GraphResponse {

    private final FacebookRequestError error;

    public GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
