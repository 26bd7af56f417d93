import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The game's texts by id, read from /data/text.txt: one "id=text" line each, with \n for a line
 * break inside a text and # starting a comment line.
 */
public final class TextBundle {
    private String[] texts = new String[0];
    private int level;

    /**
     * Sets the text level (GameSave.level) and reads the texts for it.
     */
    public final void setLevel(int level) {
        this.level = level;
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
        for (int c = reader.read(); c != -1 || line.length() > 0; c = reader.read()) {
            if (c == '\n' || c == -1) {
                parse(line.toString().trim());
                line.setLength(0);
                if (c == -1) {
                    break;
                }
            } else if (c != '\r') {
                line.append((char) c);
            }
        }
        reader.close();
    }

    private void parse(String line) {
        int split = line.indexOf('=');
        if (line.length() == 0 || line.charAt(0) == '#' || split < 0) {
            return;
        }
        int id = Integer.parseInt(line.substring(0, split).trim());
        if (id >= texts.length) {
            String[] grown = new String[id + 1];
            System.arraycopy(texts, 0, grown, 0, texts.length);
            texts = grown;
        }
        StringBuffer text = new StringBuffer(line.substring(split + 1).trim());
        for (int i = text.toString().indexOf("\\n"); i >= 0; i = text.toString().indexOf("\\n", i)) {
            text.delete(i, i + 2);
            text.insert(i, '\n');
        }
        texts[id] = text.toString();
    }
}
