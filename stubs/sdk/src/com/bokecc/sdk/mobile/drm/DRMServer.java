// Stand-in for the CC video SDK's local DRM server com.bokecc.sdk.mobile.drm.DRMServer: serves local
// files (the request path is the file's absolute path) over HTTP on 127.0.0.1, with byte ranges, to
// the player (DWMediaPlayer.setDRMVideoPath). Nothing is encrypted, so files are served as they are.
package com.bokecc.sdk.mobile.drm;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DRMServer {

	private static final Pattern RANGE = Pattern.compile("(?i)range:\\s*bytes=(\\d*)-(\\d*)");
	private ServerSocket serverSocket;

	public void start() {
		try {
			serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		Thread acceptor = new Thread("DRMServer") {
			@Override
			public void run() {
				try {
					while (true) {
						final Socket socket = serverSocket.accept();
						new Thread("DRMServer-conn") {
							@Override
							public void run() {
								serve(socket);
							}
						}.start();
					}
				} catch (IOException e) {
					// closed by stop()
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public int getPort() {
		return serverSocket == null ? 0 : serverSocket.getLocalPort();
	}

	public void stop() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void serve(Socket socket) {
		try {
			InputStream in = socket.getInputStream();
			String request = readLine(in);
			String[] parts = request.split(" ");
			if (parts.length < 2) {
				return;
			}
			long start = 0;
			long end = -1;
			boolean ranged = false;
			for (String header = readLine(in); header.length() > 0; header = readLine(in)) {
				Matcher m = RANGE.matcher(header);
				if (m.matches() && m.group(1).length() > 0) {
					ranged = true;
					start = Long.parseLong(m.group(1));
					end = m.group(2).length() > 0 ? Long.parseLong(m.group(2)) : -1;
				}
			}
			File file = new File(Uri.decode(parts[1]));
			OutputStream out = socket.getOutputStream();
			long length = file.length();
			if (!file.isFile() || (ranged && start >= length)) {
				out.write(((file.isFile() ? "HTTP/1.1 416 Range Not Satisfiable" : "HTTP/1.1 404 Not Found")
						+ "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("US-ASCII"));
				return;
			}
			if (end < 0 || end >= length) {
				end = length - 1;
			}
			String head = (ranged ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + start + "-" + end + "/" + length
					: "HTTP/1.1 200 OK") + "\r\nContent-Type: video/mp4\r\nAccept-Ranges: bytes\r\nContent-Length: "
					+ (end - start + 1) + "\r\nConnection: close\r\n\r\n";
			out.write(head.getBytes("US-ASCII"));
			if ("HEAD".equals(parts[0])) {
				return;
			}
			RandomAccessFile raf = new RandomAccessFile(file, "r");
			try {
				raf.seek(start);
				byte[] buf = new byte[8192];
				long left = end - start + 1;
				int n;
				while (left > 0 && (n = raf.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
					out.write(buf, 0, n);
					left -= n;
				}
			} finally {
				raf.close();
			}
		} catch (IOException e) {
			// the player closed the connection
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				line.append((char) c);
			}
		}
		return line.toString();
	}
}
