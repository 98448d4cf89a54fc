/*
 * Request body for a multipart/form-data upload. It holds text form fields first, then one file
 * part named pic whose bytes come from the given InputStream, then the closing boundary. The
 * constructor builds the field text and the part header, and adds their sizes and the stream's
 * available() count into the content length. writeTo writes the parts in that same order and reads
 * the stream to its end, so the entity is not repeatable.
 */
package com.soltabex.share.Auth;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;

public class MultipartEntity extends AbstractHttpEntity {

	private static final String BOUNDARY = "--------------et567z";
	private static final String MULTIPART_FORM_DATA = "Multipart/form-data";
	/**
	 * Closing delimiter: CRLF, two dashes, the boundary, two more dashes and CRLF.
	 */
	private static final byte[] END_DATA = ("\r\n----------------et567z--\r\n").getBytes();
	private long mLength;
	private InputStream mContent;
	private String mTextContent;
	private String mSplitter;
	private final int BUFFER_SIZE = 2048;

	public MultipartEntity(InputStream inputStream, PostParameter[] params) {
		super();
		if (inputStream == null) {
			throw new IllegalArgumentException("stream cannot be null");
		}
		mContent = inputStream;

		try {
			// available() is taken as the file size; an IOException counts it as zero.
			mLength = mContent.available();
		} catch (IOException e) {
			mLength = 0;
		}
		if (params != null) {
			StringBuilder bitmapParamBuilders = new StringBuilder();
			for (PostParameter postParameter : params) {
				// Each field becomes its own part: a boundary line, Content-Disposition with the
				// quoted name, a blank line, then the value and CRLF.
				bitmapParamBuilders.append("--").append(BOUNDARY)
						.append("\r\n")
						.append("Content-Disposition: form-data; name=" + "\""
								+ postParameter.mName + "\"" + "\r\n\r\n")
						.append(postParameter.mValue).append("\r\n");
			}
			mTextContent = bitmapParamBuilders.toString();
			int l = 0;
			try {
				// Field text is counted in UTF-8 bytes, so a multi-byte value adds more than its
				// character count.
				l = mTextContent.getBytes("UTF-8").length;
			} catch (UnsupportedEncodingException e) {
				l = 0;
			}
			mLength += l;
		}

		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("--").append(BOUNDARY).append("\r\n");
		strBuilder
				.append("Content-Disposition: form-data;name=" + "\"" + "pic"
						+ "\";filename=" + "\"" + "LanroVan" + "\"" + "\r\n");
		strBuilder.append("Content-Type: image/*\r\n\r\n");
		mSplitter = strBuilder.toString();
		mLength += strBuilder.length();

		mLength += END_DATA.length;
	}

	@Override
	public Header getContentType() {
		return new BasicHeader("Content-Type", MULTIPART_FORM_DATA
				+ "; boundary=" + BOUNDARY);
	}

	@Override
	public boolean isRepeatable() {
		return false;
	}

	@Override
	public InputStream getContent() {
		return null;
	}

	public void writeTo(OutputStream out) throws IOException {
		if (out == null) {
			throw new IllegalArgumentException(
					"Output stream may not be null");
		}
		if (mTextContent != null) {
			out.write(mTextContent.getBytes());
		}
		out.write(mSplitter.getBytes());
		byte[] bytes = new byte[BUFFER_SIZE];
		int i = 0;
		// Copies the stream in 2048-byte chunks until read returns -1; a read of zero bytes just
		// loops again.
		while (i != -1) {
			i = mContent.read(bytes, 0, BUFFER_SIZE);
			if (i > 0) {
				out.write(bytes, 0, i);
			}
		}
		out.write(END_DATA);
		out.flush();
	}

	public boolean isStreaming() {
		return false;
	}

	@Override
	public long getContentLength() {
		return mLength;
	}
}
