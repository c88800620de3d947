/*
 * Declares a getHeaders method typed as a list of Apache HTTP headers.
 */
package calvatra;

import java.util.List;

import org.apache.http.Header;

public class HeaderResponse {

    public List<Header> getHeaders() {
        throw null;
    }
}
