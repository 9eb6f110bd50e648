/*
 * One information item whose thirteen fields are all strings: paging counts, id, title, date,
 * images, PDF URL, hits, content, description, remark count and share link. It implements
 * Parcelable so it can travel in an Android Intent or Bundle. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. equals and hashCode look only at Hits, InfoCount, InfoId and RemarkCount, so items that
 * differ only in title or content compare equal.
 */
package com.taltatia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯中心的实体
 * 
 */
public class ZiXunItemInfo implements Parcelable{

	public String PageCount;
	public String InfoCount;
	public String InfoId;
	public String Title;
	
	public String PubDate;
	public String Image;
	public String HotImage;
	public String PdfUrl;
	public String Hits;	  //点击量	
	
	public String Content;
	public String Description;

	public String RemarkCount;  
	public String ShareLink;


	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are zero.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the reads in the Parcel constructor field for field. Adding or
		// moving a field on one side only shifts every later value into the wrong field.
		dest.writeString(PageCount);
		dest.writeString(InfoCount);
		dest.writeString(InfoId);
		dest.writeString(Title);
		dest.writeString(PubDate);
		dest.writeString(Image);
		dest.writeString(HotImage);
		dest.writeString(PdfUrl);
		dest.writeString(Hits);
		dest.writeString(Content);
		dest.writeString(Description);
		dest.writeString(RemarkCount);
		dest.writeString(ShareLink);
	}

	/**
	 * Android finds this public static field by name when it rebuilds items from a Parcel.
	 * newArray supplies typed arrays for array extras.
	 */
	public static final Parcelable.Creator<ZiXunItemInfo> CREATOR = new Creator<ZiXunItemInfo>() {
		@Override
		public ZiXunItemInfo[] newArray(int size) {
			return new ZiXunItemInfo[size];
		}
		
		@Override
		public ZiXunItemInfo createFromParcel(Parcel source) {
			return new ZiXunItemInfo(source);
		}
	};
	
	/**
	 * Reads the strings in exactly the order writeToParcel wrote them, PageCount first and
	 * ShareLink last.
	 */
	ZiXunItemInfo(Parcel inParcel) {
		PageCount = inParcel.readString();
		InfoCount=inParcel.readString();
		InfoId= inParcel.readString();
		Title= inParcel.readString();
		PubDate= inParcel.readString();
		Image= inParcel.readString();
		HotImage= inParcel.readString();
		PdfUrl= inParcel.readString();
		Hits= inParcel.readString();
		Content= inParcel.readString();
		Description= inParcel.readString();
		RemarkCount= inParcel.readString();
		ShareLink= inParcel.readString();
	}

	/**
	 * Leaves every field null, for callers that fill the item in directly.
	 */
	public ZiXunItemInfo() {
	}

	/**
	 * Combines the same four fields that equals compares, using 31 as the multiplier and 0 for
	 * null, so equal items always get the same hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Hits == null) ? 0 : Hits.hashCode());
		result = prime * result + ((InfoCount == null) ? 0 : InfoCount.hashCode());
		result = prime * result + ((InfoId == null) ? 0 : InfoId.hashCode());
		result = prime * result + ((RemarkCount == null) ? 0 : RemarkCount.hashCode());
		return result;
	}

	/**
	 * Requires exactly the same class, then compares Hits, InfoCount, InfoId and RemarkCount,
	 * where null equals only null. It returns false at the first mismatch.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ZiXunItemInfo other = (ZiXunItemInfo) obj;
		if (Hits == null) {
			if (other.Hits != null)
				return false;
		} else if (!Hits.equals(other.Hits))
			return false;
		if (InfoCount == null) {
			if (other.InfoCount != null)
				return false;
		} else if (!InfoCount.equals(other.InfoCount))
			return false;
		if (InfoId == null) {
			if (other.InfoId != null)
				return false;
		} else if (!InfoId.equals(other.InfoId))
			return false;
		if (RemarkCount == null) {
			if (other.RemarkCount != null)
				return false;
		} else if (!RemarkCount.equals(other.RemarkCount))
			return false;
		return true;
	}

	
}
