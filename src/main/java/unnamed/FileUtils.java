/*
 * Recursive file helpers: one adds up the byte size of a directory tree, one copies a file and
 * creates any missing parent folders, and one deletes a tree.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
	/**
	 * 获取文件夹的大小
	 */
	public static long getSize(File root){
		long size = 0;
		
		// listFiles gives null for a plain file or an unreadable directory, so those count as 0.
		if(root.listFiles() != null){
			for (File file : root.listFiles()) {
				if(file.isDirectory()){
					size += getSize(file);
				}else{
					size += file.length();
				}
			}	
		}
		
		return size;
	}
	
	/**
	 * 复制文件
	 * @param source 源文件路径，包括文件名
	 * @param target 目标文件路径，包括文件名
	 */
	public static void copyFile(File source, File target) throws IOException{
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try{
			fis = new FileInputStream(source);
			if(!target.exists()){
				// Missing parent folders are created; an existing target is overwritten from its
				// start.
				if(!target.getParentFile().exists()){
					target.getParentFile().mkdirs();
				}
				target.createNewFile();
			}
			fos = new FileOutputStream(target);
			
			byte[] buff = new byte[20000];
			int len = 0;
			while((len = fis.read(buff)) != -1){
				fos.write(buff,0,len);
			}
		}catch(FileNotFoundException e){
			e.printStackTrace();
			// Logged and then rethrown, so the caller still sees the missing source.
			throw e;
		}finally{
			if(fis != null){
				fis.close();
			}
			if(fos != null){
				fos.close();
			}
		}
	}
	
	/**
	 * 删除文件夹
	 */
	public static void deleteRecursively(File root){
		if(!root.exists())return;
		
		// Children are removed first because a directory can only be deleted once it is empty;
		// failed deletes are ignored.
		for (File file : root.listFiles()) {
			if (file.isDirectory()) {
				deleteRecursively(file);
			} else {
				file.delete();
			}
		}
		root.delete();
	}
}
