/*
 * A public class in the codec package with an empty body.
 */
package lordevan.org.apache.commons.codec;

public class CharEncoding {

}
