/*
 * Wraps an input stream and forwards reads, skip, mark, reset and close to it unchanged. Only
 * available() is replaced: it reports the length given to the constructor, however many bytes have
 * already been read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Delegates to a wrapped InputStream but reports a fixed number of available bytes.
 */
class LengthLimitedInputStream extends InputStream {
	private final InputStream stream;
	private final int length;

	public LengthLimitedInputStream(InputStream stream, int length) {
		this.stream = stream;
		this.length = length;
	}

	@Override
	public int available() {
		// The value is fixed; with a length of 100, it still returns 100 after 40 bytes have been
		// read.
		return this.length;
	}

	@Override
	public void close() throws IOException {
		this.stream.close();
	}

	@Override
	public void mark(int readlimit) {
		this.stream.mark(readlimit);
	}

	@Override
	public boolean markSupported() {
		return this.stream.markSupported();
	}

	@Override
	public int read() throws IOException {
		return this.stream.read();
	}

	@Override
	public int read(byte[] b) throws IOException {
		return this.stream.read(b);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return this.stream.read(b, off, len);
	}

	@Override
	public void reset() throws IOException {
		this.stream.reset();
	}

	@Override
	public long skip(long n) throws IOException {
		return this.stream.skip(n);
	}
}
