import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A <code>bstream</code> is a buffered input stream that can
 * also read the input in units larger than bytes
 * (<code>short</code>, <code>int</code> and lines of text).
 * Unlike a <code>FilterInputStream</code>,
 * however, a <code>bstream</code>
 * fills its own internal buffer from its source input
 * stream, which may result in fewer reads
 * of the source.
 */   
public
class bstream extends FilterInputStream {
    /** 
     * The byte array containing the data read from the
     * source input stream.
     */
    protected byte buf[];
    /** 
     * The number of bytes in the buffer that are valid data.
     */
    protected int count;
    /** 
     * The index of the next byte to read.
     */
    protected int pos;
    /** 
     * The index of the last mark made, or -1 if the
     * stream is not marked.
     */
    protected int markpos = -1;
    /** 
     * The maximum number of bytes that may be read after
     * the last <code>mark</code> before the mark becomes invalid.
     */
    protected int marklimit;
    /**
     * Creates a <code>bstream</code> and saves its
     * argument, the input stream <code>in</code>,
     * for later use. An internal buffer array
     * is created and stored in <code>buf</code>.
     *
     * @param   in   the underlying input stream.
     */
     public bstream(InputStream in) 
     {
	// Default buffer is 2048 bytes.
	this(in, 2048);
    }
    /**
     * Creates a <code>bstream</code> with
     * the specified buffer size,
     * and saves its  argument, the input stream
     * <code>in</code>, for later use.  An internal
     * buffer array of length  <code>size</code>
     * is created and stored in <code>buf</code>.
     *
     * @param   in     the underlying input stream.
     * @param   size   the buffer size.
     */
    public bstream(InputStream in, int size) {
	super(in);
	// A negative size throws NegativeArraySizeException.
	buf = new byte[size];
    }
    
    /* Fill the buffer with more data, taking into account
	 * shuffling and other tricks for dealing with marks.
	 * This method assumes that all data has already
	 * been read in, hence pos >= count.
	 */
    private void fill() throws IOException 
    {
    	if (markpos < 0) pos = 0; /* no mark: throw away the buffer */
		else if (pos >= buf.length) 	/* no room left in buffer */
		{
			if (markpos > 0) {  /* can throw away early part of the buffer */
			// Example: markpos 100 and pos 2048 move 1948 bytes to the front, making pos 1948 and
			// markpos 0.
			int sz = pos - markpos;
			System.arraycopy(buf, markpos, buf, 0, sz);
			pos = sz; markpos = 0;}
			else if (buf.length >= marklimit) {markpos = -1; /* buffer got too big, invalidate mark */
			pos = 0;/* drop buffer contents */}
			else { /* grow buffer */
			// Doubling is capped at the mark limit, e.g. pos 2048 with limit 3000 grows the buffer
			// to 3000.
			int nsz = pos * 2;
			if (nsz > marklimit) nsz = marklimit;
	    	byte nbuf[] = new byte[nsz];
	    	System.arraycopy(buf, 0, nbuf, 0, pos);
	    	buf = nbuf;}
		}
    	// New data is appended after pos, so marked bytes stay readable for reset.
    	int p = pos; count = in.read(buf, p, buf.length - p);
    	// count becomes the absolute end index. At end of stream, or when nothing is read, count
    	// stays at pos and callers see no new data.
    	if (count <= 0) count = pos; else count += p;
    }
    /**
     * Reads the next byte of data from this buffered 
     * stream. The value byte is returned as an
     * <code>int</code> in the range <code>0</code> to
     * <code>255</code>. If no byte is available
     * because the end of the stream has been reached,
     * the value <code>-1</code> is returned. This method
     * blocks until input data is available, the end of 
     * the stream is detected, or an exception
     * is thrown.
     *
     * @return     the next byte of data, or <code>-1</code> if the
     *       	   end of the stream is reached.
     * @exception  IOException  if this stream is closed or another
     *             I/O error occurs.
     */
    public int read() throws IOException 
    {
    	if (pos >= count) {
		fill();
		if (pos >= count)
	    	return -1;}
    	// The mask turns the signed byte into 0..255, e.g. byte -1 becomes 255.
    	return (int)buf[pos++] & 0xff;
    }
    /**
     * Read bytes into a portion of an array.
     * This method will block until some input is
     * available, an exception is thrown or the end
     * of the stream is reached.
     *
     * @param      b     destination buffer.
     * @param      off   offset at which to start storing bytes.
     * @param      len   maximum number of bytes to read.
     * @return     the number of bytes read, or -1 if the end of 
     *             the stream has been reached
     * @exception  IOException  if this stream is closed or another
     *             I/O error occurs.
     */
    public int read(byte b[], int off, int len) throws IOException 
    {
	int avail = count - pos;
	if (avail <= 0) {
	    /* If the requested length is at least as large as the buffer, and
	       if there is no mark/reset activity, do not bother to copy the
	       bytes into the local buffer.  In this way buffered streams will
	       cascade harmlessly. */
	    if (len >= buf.length && markpos < 0) {
		// Large reads go straight to the source, but only when the buffer is empty, so byte order
		// is kept.
		return in.read(b, off, len);}
	    fill();	
	    avail = count - pos;
	    if (avail <= 0) return -1;
	}
    	int cnt = (avail < len) ? avail : len;
    	System.arraycopy(buf, pos, b, off, cnt);
    	pos += cnt;
    	return cnt;
    }
    /** 
     * See
     * the general contract of the <code>skip</code>
     * method of <code>InputStream</code>.
     *
     * @exception IOException  if this stream is closed or another 
     *                         I/O error occurs.
     */
    public long skip(long n) throws IOException 
    {
	if (n < 0) {
	    return 0;}
	long avail = count - pos;
	// Buffered bytes are skipped first and the rest is left to the source; a negative n skips
	// nothing.
	if (avail >= n) {pos += n;return n;}
	pos += avail;
	return avail + in.skip(n - avail);
    }
    /**
     * Returns the number of bytes that can be read from
     * this input
     * stream without blocking.The 
     * <code>available</code> method of
     * <code>bstream</code> returns the sum of the
     * the number of bytes remaining to be read from the buffer
     * (<code>count&nbsp;- pos</code>)and the result of calling
	  <code>in.available</code>.
     *
     * @return     the number of bytes that can be read from this input
     *             stream without blocking.
     * @exception  IOException  if this stream is closed or another
     *               I/O error occurs.
     */
    public int available() throws IOException {
	// Buffered bytes plus what the source reports.
	return (count - pos) + in.available();
    }
    /** 
     * See the general contract of the <code>mark</code>
     * method of <code>InputStream</code>.
     *
     * @param   marklimit   the maximum limit of bytes that
     *          can be read before the mark position becomes
     *          invalid.
     * @see     bstream#reset()
     */
    public void mark(int marklimit) 
    {
    	// The buffer may grow up to marklimit before the mark is dropped.
    	this.marklimit = marklimit;
    	markpos = pos;
    }
    /** 
     * Repositions this stream to the position at the
     * time the <code>mark</code> method was last called on
     * this input stream.
     *
     * @exception  IOException  if the stream has not been marked or if the
     *               mark has been invalidated.
     * @see        bstream#mark(int)
     */
    public void reset() throws IOException 
    {
	if (markpos < 0) throw new IOException("Resetting to invalid mark");
    	    pos = markpos;
    }
    /** 
     * Tests if this input stream supports the <code>mark</code>
     * and <code>reset</code> methods.
     *
     * @return  <code>true</code> if this stream type supports the mark and
     *          reset method; <code>false</code> otherwise.
     * @see     java.io.InputStream#mark(int)
     * @see     java.io.InputStream#reset()
     */
    public boolean markSupported() {
	return true;
    }
    /**
     * See the general contract of the <code>readUnsignedByte</code>
     * method of <code>DataInput</code>.<p>
     * Bytes
     * for this operation are read from the contained
     * input stream.
     *
     * @return     the next byte of this input stream as an unsigned byte.
     * @exception  EOFException  if this input stream has reached the end.
     * @exception  IOException   the stream has been closed and the contained
     *		         input stream does not support reading after close, or
     *                   another I/O error occurs.
     * @see        java.io.FilterInputStream#in
     */
    public final int readUnsignedByte() throws IOException 
    {
    	int ch = read();
    	if (ch < 0) throw new EOFException();
    	return ch;
    }
    /** 
     * Reads a line like <code>readLine</code>, then, if the line ended
     * with a carriage return, steps back one byte so that the last byte
     * read is read again.
     */
    public final String readLineLeaveLF() throws IOException
    {
    	// The next read returns the LF that followed the CR, or the CR itself when no LF followed.
    	String s = readLine();if (lastEndCR && pos > 0) pos--;
    	return s;
    }
    /**
     * Reads a line terminated by a carriage return, optionally
     * followed by a line feed, or by the end of the stream.
     */
    public final String readLine() throws IOException 
    {
	char buf[] = lineBuffer;
	// lineBuffer is kept between calls; it starts at 128 chars and grows by 128.
	if (buf == null) { buf = lineBuffer = new char[128];}
	int room = buf.length;int offset = 0;int c;lastEndCR = false;
loop:	while (true) {
	    switch (c = read()) {
	      case -1: 
				break loop;
	      // Marking before the peek lets a byte other than LF be pushed back; 3000 is far more
	      // than the one byte read.
	      case '\r':mark(3000); lastEndCR = true;
		  if (read() != '\n') reset();
			break loop;
	      // Only CR ends a line; a lone LF is stored in the line text.
	      default:
		  // room counts free slots. On growth, minus one for the char about to be stored, e.g.
		  // offset 128 gives length 256 and room 127.
		  if (--room < 0) {
		    	buf = new char[offset + 128];room = buf.length - offset - 1;
		    	System.arraycopy(lineBuffer, 0, buf, 0, offset);lineBuffer = buf;}
		  buf[offset++] = (char) c;
		  break;
	    }
	}
    	// null only when the stream ends before any char; an empty CR-terminated line gives "".
    	if ((c == -1) && (offset == 0)) return null;
    	return String.copyValueOf(buf, 0, offset);
    }
    private char lineBuffer[];
    private boolean lastEndCR;
    /**
     * See
     * the general contract of the readShort
     * method of <code>DataInput</code>.
     * The next two bytes of this input
     * stream are read and used to
     * construct a <code>short</code>.
     *
     * @return     the next two bytes in this input stream as a
     *                   <code>short</code>value.
     * @exception  IOException  if an I/O error occurs.
     */
    public final short readShort() throws IOException {
	int ch1 = read();
	int ch2 = read();
	// The OR is negative when any read hit end of stream.
	if ((ch1 | ch2) < 0) {throw new EOFException();}	
	// Big-endian, e.g. 0x12,0x34 gives 0x1234 and 0xFF,0xFF gives -1.
	return (short)((ch1 << 8) + (ch2 << 0));}
 
    /**
     * <code>readInt</code> reads the next four bytes
     * from this input stream and constructs an
     * <code>int</code>. 
     *
     * @return     the next four bytes of this input stream as an <code>int</code>
     * @exception  IOException	if an I/O error occurs.
     */

    public final int readInt() throws IOException {
	int ch1 = read();int ch2 = read();
	int ch3 = read();int ch4 = read();
	if ((ch1 | ch2 | ch3 | ch4) < 0) throw new EOFException();
	// Big-endian, e.g. bytes 0,0,1,2 give 258.
	return (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);
    }
}
