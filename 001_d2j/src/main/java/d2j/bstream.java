/*
 * Buffers bytes from a wrapped input stream and adds mark/reset with a growable buffer, plus line
 * reading and big-endian short and int decoding. Every read path takes bytes from buf between pos
 * and count, and calls fill when that range is empty. fill keeps, shifts or enlarges the buffer
 * according to the mark. readLine depends on mark and reset to look one byte past a carriage
 * return.
 */
package d2j;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class bstream extends FilterInputStream {

    protected byte buf[];

    protected int pos;

    protected int count;

    /**
     * Index that reset returns to, or -1 for no mark; while it is 0 or more, fill keeps the bytes
     * from markpos on.
     */
    protected int markpos = -1;

    protected int marklimit;

    public bstream(InputStream in) {
        this(in, 2048);
    }

    public bstream(InputStream in, int size) {
        super(in);
        buf = new byte[size];
    }

    /**
     * Without a mark, reading restarts at index 0. With a mark and a full buffer, the bytes before
     * markpos are shifted away. If the mark is already at 0, the buffer doubles, capped at
     * marklimit, and once it has reached marklimit the mark is dropped. Example: size 2048 and
     * mark(3000) at 0; when pos reaches 2048 the buffer becomes 3000 bytes, because 4096 exceeds
     * the limit.
     */
    private void fill() throws IOException {
        if (markpos < 0) {
            pos = 0; /* no mark: throw away the buffer */
        } else if (pos >= buf.length) /* no room left in buffer */ {
            if (markpos > 0) /* can throw away early part of the buffer */ {
                int sz = pos - markpos;
                System.arraycopy(buf, markpos, buf, 0, sz);
                pos = sz;
                markpos = 0;
            } else if (buf.length >= marklimit) {
                markpos = -1; /* buffer got too big, invalidate mark */
                pos = 0; /* drop buffer contents */
            } else /* grow buffer */ {
                int nsz = pos * 2;
                if (nsz > marklimit) {
                    nsz = marklimit;
                }
                byte nbuf[] = new byte[nsz];
                System.arraycopy(buf, 0, nbuf, 0, pos);
                buf = nbuf;
            }
        }
        int n = in.read(buf, pos, buf.length - pos);
        if (n <= 0) {
            count = pos;
        } else {
            count = n + pos;
        }
    }

    public int read() throws IOException {
        if (pos >= count) {
            fill();
            if (pos >= count) {
                return -1;
            }
        }
        return ((int) buf[pos++]) & 0xff;
    }

    public int read(byte b[], int off, int len) throws IOException {
        int avail = count - pos;
        if (avail <= 0) {
            // A request at least as large as the buffer, with nothing buffered and no mark, goes
            // straight to the wrapped stream with no copy.
            if (len >= buf.length && markpos < 0) {
                return in.read(b, off, len);
            }
            fill();

            avail = count - pos;
            if (avail <= 0) {
                return -1;
            }
        }
        // Returns only what is already buffered, so the result can be shorter than len before end
        // of stream.
        int cnt = (avail < len) ? avail : len;
        System.arraycopy(buf, pos, b, off, cnt);
        pos += cnt;
        return cnt;
    }

    public long skip(long n) throws IOException {
        if (n < 0) {
            return 0;
        }

        long avail = count - pos;

        if (avail >= n) {
            pos += n;
            return n;
        }

        // Buffered bytes are used up first; the rest is skipped on the wrapped stream without
        // passing through buf.
        pos += avail;
        return avail + in.skip(n - avail);
    }

    public int available() throws IOException {
        return (count - pos) + in.available();
    }

    public void mark(int readlimit) {
        marklimit = readlimit;
        markpos = pos;
    }

    public void reset() throws IOException {
        if (markpos < 0) {
            throw new IOException("Resetting to invalid mark");
        }
        pos = markpos;
    }

    public boolean markSupported() {
        return true;
    }

    public final int readUnsignedByte() throws IOException {
        int ch = read();
        if (ch < 0) {
            throw new EOFException();
        }
        return ch;
    }

    // read till \n and leave the \n
    public final String readLineLeaveLF() throws IOException {
        String str = readLine();
        // Backs up one byte when the last byte consumed was a line terminator, so the next read
        // returns it. Example: for "ab\r\ncd", readLine consumes through the \n, and pos-- makes
        // the next read return \n.
        if (str != null && pos > 0 && (buf[pos - 1] == '\n' || buf[pos - 1] == '\r')) {
            pos--;
        }
        return str;
    }

    // read till \n and pass it
    private char lineBuffer[];

    /**
     * Each byte becomes one char with no charset decoding. A line ends at \n, \r, \r\n or end of
     * stream. null comes back only at end of stream; a blank line gives an empty string.
     */
    public final String readLine() throws IOException {

        char buf[] = lineBuffer;

        if (buf == null) {
            buf = lineBuffer =
                new char[128];
        }

        int room = buf.length;
        int offset = 0;
        int c;

        loop: while (true) {
            switch (c = read()) {
            case -1:
            case '\n':
                break loop;

            case '\r':
                // The mark lets the byte after \r be read and, if it is not \n, pushed back for
                // the next line.
                mark(3000);
                int c2 = read();
                if ((c2 != '\n')) {
                    reset();
                }
                break loop;

            default:
                // lineBuffer is kept between calls and grows by 128 chars. The 129th char finds
                // room at -1 and gets a 256-char buffer with room 127, since its own slot is
                // already counted.
                if (--room < 0) {
                    buf = new char[offset + 128];
                    room = buf.length - offset - 1;
                    System.arraycopy(lineBuffer, 0, buf, 0, offset);
                    lineBuffer = buf;
                }
                buf[offset++] = (char) c;
                break;
            }
        }
        if ((c == -1) && (offset == 0)) {
            return null;
        }

        return String.copyValueOf(buf, 0, offset);
    }

    public final short readShort() throws IOException {
        int ch1 = read();
        int ch2 = read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        }
        // Big-endian: bytes 0xFF 0xFE give 65534, which the cast turns into -2.
        return (short) ((ch1 << 8) + ch2);
    }

    public final int readInt() throws IOException {
        int ch1 = read();
        int ch2 = read();
        int ch3 = read();
        int ch4 = read();
        if ((ch1 | ch2 | ch3 | ch4) < 0) {
            throw new EOFException();
        }
        return ((ch1 << 24) + (ch2 << 16)
                + (ch3 << 8) + (ch4 << 0));
    }

}
