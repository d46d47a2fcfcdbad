/*
 * Opens a file read-only and splits it into fixed blocks of 256000 bytes, numbered from 1. The
 * block count is worked out once, in the constructor, from the file length. getContent(i) then
 * seeks to block i and reads its bytes into a Detail, whose length field gives the byte count. The
 * open RandomAccessFile is held in a field and reused for every block read.
 */
package com.talvotia.android.feedbackaddimage.uploadUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.Serializable;

//文件封装
public class FileAccessI implements Serializable {
	public static final int BLOCK_SIZE = 256000;
	private static final long serialVersionUID = 1L;
	private RandomAccessFile raf;
	public long mLen; // 源文件大小
	public int mCount = 0; // 分割文件块

	public FileAccessI(File f) throws Exception {
		raf = new RandomAccessFile(f, "r");
		mLen = f.length();
		mCount = getBlockCount(); // 计算分割块数
	}

	public Detail getContent(int i) throws Exception {
		// Blocks are numbered 1 to mCount, and any number above mCount yields null.
		if (i > mCount) {
			return null;
		}

		Detail detail = null;
		long offset = (i - 1) * BLOCK_SIZE;
		long end = i * BLOCK_SIZE - 1;
		// The last block is cut off at the end of the file. For a 600000-byte file, block 3 runs
		// from 512000 to 599999, so it holds 88000 bytes.
		end = end >= mLen ? mLen - 1 : end; // 调整末端位置
		int bytesum = (int) (end + 1 - offset); // 当前块大小

		detail = new Detail();
		detail.PartFile = new byte[bytesum];
		detail.length = bytesum;
		try {
			raf.seek(offset);
			raf.read(detail.PartFile);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return detail;
	}

	// 获取文件分割块数
	private int getBlockCount() {
		if (mLen == 0)
			return 0;
		int divCount = (int) (mLen / BLOCK_SIZE);
		int mdCount = (int) (mLen % BLOCK_SIZE);
		// This rounds the division up. For example, 600000 / 256000 gives 2 with 88000 left over,
		// so the file has 3 blocks.
		return mdCount == 0 ? divCount : divCount + 1;
	}

	public class Detail {
		public long length;
		public byte[] PartFile;
	}
}
