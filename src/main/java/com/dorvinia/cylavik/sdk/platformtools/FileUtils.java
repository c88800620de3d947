/*
 * Copies and deletes files and directory trees. copyDir walks a directory recursively, creating
 * target folders and handing each regular file to copyFile. deleteDir removes children depth-first
 * before the directory itself. Failures stay quiet: the methods return early or ignore delete
 * results, and copyFile logs exceptions rather than throwing them.
 */
package com.dorvinia.cylavik.sdk.platformtools;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class FileUtils
{


	/**
	 * Overwrites the target, and does nothing if the source is missing; errors are logged, and
	 * streams are always closed.
	 */
	public static void copyFile(File sourceFile, File targetFile)
	{

		MethodTracer.i(68704);
		try
		{
			if (sourceFile.exists())
			{

				if (targetFile.exists())
				{
					targetFile.delete();
				}
				targetFile.createNewFile();

				try (InputStream in = new FileInputStream(sourceFile);
					FileOutputStream out = new FileOutputStream(targetFile))
				{
					// Copies in 1444-byte chunks and writes only the count read; a 3000-byte file
					// takes reads of 1444, 1444 and 112.
					byte[] buffer = new byte[1444];
					int len = 0;
					while ((len = in.read(buffer)) != -1)
					{
						out.write(buffer, 0, len);
					}
					out.flush();
				}
			}
		}
		catch (Exception e)
		{
			Ln.errorThrowable(e);
		}
		MethodTracer.o(68704);
	}

	/**
	 * Returns without copying when the source is missing or not a directory, when the target
	 * exists as a file, or when the target cannot be created. exclude must be non-null and
	 * mutable.
	 */
	public static void copyDir(File sourceDir, File targetDir, final List exclude)
	{
		MethodTracer.i(68692);
		if (!sourceDir.exists())
		{
			MethodTracer.o(68692);
			return;
		}
		if (!sourceDir.isDirectory())
		{
			MethodTracer.o(68692);
			return;
		}
		if (targetDir.exists())
		{
			if (!targetDir.isDirectory())
			{
				MethodTracer.o(68692);
				return;
			}
		}
		else
		{

			if (!targetDir.mkdirs())
			{
				MethodTracer.o(68692);
				return;
			}
		}

		FileFilter fileFilter = null;
		// With an empty list no filter is made and every entry is copied.
		if (exclude.size() > 0)
		{
			fileFilter = new FileFilter()
			{
				@Override
				public boolean accept(File pathname)
				{

					MethodTracer.i(68511);
					Ln.error("linmo copyDir fileter accept pathname = %s", pathname);
					int index = -1;
					for (int x = 0; x < exclude.size(); x++)
					{
						// Matching uses File.equals, so entries must be File objects whose paths
						// match the ones listFiles builds from sourceDir. A matched entry is
						// removed, so each exclusion skips one file, and the same shrinking list
						// passes into the recursive calls.
						if (pathname.equals(exclude.get(x)))
						{
							index = x;
							break;
						}
					}
					if (index >= 0)
					{
						exclude.remove(index);
						MethodTracer.o(68511);
						return false;
					}
					else
					{
						MethodTracer.o(68511);
						return true;
					}
				}
			};
		}

		File[] files = sourceDir.listFiles(fileFilter);
		for (File file : files)
		{
			Ln.error("linmo copyDir fileter accept file = %s", file);
			if (file.isDirectory())
			{
				copyDir(file, new File(targetDir, file.getName()), exclude);
			}
			else
			{
				copyFile(file, new File(targetDir, file.getName()));
			}
		}
		MethodTracer.o(68692);
	}

	public static void deleteFile(File file)
	{

		MethodTracer.i(68699);
		if (file != null)
		{
			if (file.exists() && file.isFile())
			{
				file.delete();
			}
		}
		MethodTracer.o(68699);
	}

	public static void deleteDir(File dir)
	{
		MethodTracer.i(68700);
		if (dir == null || !dir.exists())
		{
			MethodTracer.o(68700);
			return;
		}

		if (dir.isFile())
		{
			dir.delete();
			MethodTracer.o(68700);
			return;
		}

		// listFiles gives null when the directory cannot be listed; the directory is then left in
		// place.
		if (dir.listFiles() == null)
		{
			MethodTracer.o(68700);
			return;
		}

		for (File file : dir.listFiles())
		{
			if (file.isFile())
			{
				file.delete();
			}
			else if (file.isDirectory())
			{
				deleteDir(file); // 递规的方式删除文件夹
			}
		}
		// This delete runs last because File.delete fails on a non-empty directory.
		dir.delete();// 删除目录本身
		MethodTracer.o(68700);
	}
}
