// Stand-in for the media engine's subtitle parser (android.ppmedia.subtitle.SimpleSubTitleParser, outside SDK): used as a type only.
package android.ppmedia.subtitle;

public class SimpleSubTitleParser {
}
