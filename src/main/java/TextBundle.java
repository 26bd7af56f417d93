/*
 * Reads a UTF-8 resource one character at a time, cuts it into lines and parses each "id=text"
 * line into an array indexed by id. The array grows to fit the largest id, so ids with no line
 * stay null. Read failures in loadTexts are only printed, and earlier texts stay.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The game's texts by id, read from /data/text.txt: one "id=text" line each, with \n for a line
 * break inside a text and # starting a comment line.
 */
public final class TextBundle {
    /**
     * Starts empty, so any getText before a successful load throws ArrayIndexOutOfBoundsException.
     */
    private String[] texts = new String[0];

    /**
     * Reads the texts.
     */
    public final void loadTexts(int level) {
        try {
            load("/data/text.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final String getText(int id) {
        return texts[id];
    }

    private void load(String path) throws IOException {
        InputStream in = TextBundle.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("missing resource " + path);
        }
        Reader reader = new InputStreamReader(in, "UTF-8");
        StringBuffer line = new StringBuffer();
        int c;
        do {
            c = reader.read();
            // A newline or the end of the stream closes a line, so a last line with no newline is
            // still parsed; dropping '\r' lets CRLF files parse the same.
            if (c == '\n' || c == -1) {
                parse(line.toString());
                line.setLength(0);
            } else if (c != '\r') {
                line.append((char) c);
            }
        } while (c != -1);
        reader.close();
    }

    private void parse(String line) {
        int split = line.indexOf('=');
        if (line.startsWith("#") || split < 0) {
            return;
        }
        // A non-numeric id throws NumberFormatException, which the IOException catch in loadTexts
        // does not stop.
        int id = Integer.parseInt(line.substring(0, split).trim());
        if (id >= texts.length) {
            // For example, length 3 and id 7 gives length 8, with slots 3 to 6 left null.
            String[] grown = new String[id + 1];
            System.arraycopy(texts, 0, grown, 0, texts.length);
            texts = grown;
        }
        StringBuffer text = new StringBuffer();
        for (int i = split + 1; i < line.length(); i++) {
            if (line.startsWith("\\n", i)) {
                text.append('\n');
                i++;
            } else {
                text.append(line.charAt(i));
            }
        }
        // trim also strips a newline made by a leading escape, so "4=\nHi" gives "Hi".
        texts[id] = text.toString().trim();
    }
}
