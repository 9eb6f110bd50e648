/*
 * Describes one downloadable file as received in query results. The same object also carries local
 * download sizes and state for DataQueryBoxDao. Progress is never stored here but always
 * recomputed from the two sizes.
 */
package com.taltatia.bean;

public class DataQueryItemInfo {
	public String RelationId;
	public String FileName;
	public String AttachId;
	public String FilePath;
	public String Image;//图片
	public long downloadedSize = 0;
	public long downloadAllSize = 0;
	/**
	 * Stays 0 until a download begins, which is why deleteUndownload removes such rows.
	 */
	public Integer downloadState = 0;// 0为没有下载, 3为下载完成

	public String getAttachid() {
		return AttachId;
	}

	public long getDownloadAllSize() {
		return downloadAllSize;
	}

	public Integer getDownloadState() {
		return downloadState;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	public String getFileName() {
		return FileName;
	}

	public String getFilepath() {
		return FilePath;
	}
	
	public String getImage() {
		return Image;
	}

	/**
	 * Gives a whole percentage by integer division. For example, 250 of 1000 bytes gives
	 * 100*250/1000 = 25, and 999 of 1000 gives 99. A total of zero returns 0 instead of dividing
	 * by zero. Multiplying before dividing keeps precision, and using long arithmetic avoids
	 * overflow for large sizes.
	 */
	public int getProgress() {
		long ds = 0;
		if (downloadAllSize != 0) {
			ds = downloadedSize;
			ds = 100 * ds / downloadAllSize;
		}
		return (int) ds;
	}

	public void setAttachid(String attachid) {
		AttachId = attachid;
	}

	public void setDownloadAllSize(long downloadAllSize) {
		this.downloadAllSize = downloadAllSize;
	}

	public void setDownloadState(Integer downloadState) {
		this.downloadState = downloadState;
	}

	public void setDownloadedSize(long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public void setFilepath(String filepath) {
		FilePath = filepath;
	}
	
	public void setImage(String image) {
		Image = image;
	}

}
