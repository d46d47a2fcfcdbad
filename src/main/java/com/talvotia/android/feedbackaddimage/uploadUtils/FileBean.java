package com.talvotia.android.feedbackaddimage.uploadUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * Describes one file entry: its path, time, type, size text and several form fields. Only the path
 * decides equality and the hash, so sets and lists that check equality treat entries with the same
 * path as one entry. Sorting follows the time string in descending order. Only the seven-argument
 * constructor fills in the size text, by turning a byte count into a readable unit.
 */
public  class FileBean implements Serializable,Comparable<FileBean>{
	private static final long serialVersionUID = 1L;
	
	public FileBean(String path){
		this.path=path;
	}
	
	public FileBean(String path,String time){
		this.path=path;
		this.time=time;
	}
	
	public FileBean(String type,String name,String time,String path,long fileSize,String id,boolean formDB){
		this.fileType=type;
		this.name=name;
		this.time=time;
		this.path=path;
		this.isChecked=false;
		this._id=id;
		this.fromDB=formDB;
		this.size=getFileSize(fileSize);
	}
	
	/**
	 * Uses 1024-based steps and always shows two decimals. For example, 1536 becomes 1.50KB and
	 * 512 becomes 512.00B, while exactly 0 gives 0B.
	 */
	private String getFileSize(long size){
		DecimalFormat df=new DecimalFormat("#.00");
		String fileSizeString="";
		if(size==0)
			fileSizeString="0B";
		else if(size<1024)
			fileSizeString = df.format((double)size) + "B";
		
		else if(size<1048576)
			fileSizeString = df.format((double)size/1024) + "KB";
		else if(size<1073741824)
			fileSizeString = df.format((double)size/1048576) + "MB";
		else
			fileSizeString = df.format((double)size/1073741824) + "GB";
		return fileSizeString;
		
	}
	
	public String _id;
	public String path;
	public String name;
	public String time;
	public String fileType;
	public String size;
	public boolean isChecked;
	public boolean fromDB;
	public String username;
	public String phone;
	public String county;
	public String street;
	public String theme;
	public String category;
	public String kind;
	
	public String email;
	public String industry;
	public String content="";
	public String message;
	public String isparty="1";
	public String beizhu;
	public boolean isPlay;
	
	

	@Override
	public int compareTo(FileBean o) {
		// The argument's time is compared with this entry's time, not the other way round, so
		// sorting gives descending order. A null time on either entry throws NullPointerException.
		return o.time.compareTo(this.time);  
	}



	 
	 @Override
	public boolean equals(Object o) {
		if(this==o){
			return true;
		}
		if(o==null){
			return false;	
		}
		 if (!(o instanceof FileBean)) {
	            return false;
	        }
		 FileBean fileBean=(FileBean)o;
		// Only the path is compared, which matches hashCode, so the other fields never affect
		// equality.
		if (this.path.equals(fileBean.path)) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return path == null ? 0 : path.hashCode();
	}
	
}
