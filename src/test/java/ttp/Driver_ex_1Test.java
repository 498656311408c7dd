package ttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.nio.file.Files;

import org.apache.hadoop.util.ToolRunner;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 
 * Runs the job through Driver_ex_1 in local mode
 * 
 */

public class Driver_ex_1Test {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private int run(String edges) throws Exception {
		File in = tmp.newFile();
		Files.write(in.toPath(), edges.getBytes());
		return ToolRunner.run(new Driver_ex_1(), new String[] { in.getPath(), tmp.getRoot() + "/out", "3" });
	}

	@Test
	public void countsAddUpToTheTriangles() throws Exception {
		// triangles 0-3-6 in one partition, 1-2-4 across two, 4-5-6 across three;
		// a blank line, 1-4 listed both ways and a self-loop
		assertEquals(0, run("0 3\n3 6\n0 6\n\n1 4\n4 1\n1 2\n2 4\n4 5\n5 6\n4 6\n7 7\n"));
		double sum = 0;
		for (String line : Files.readAllLines(new File(tmp.getRoot(), "out/part-r-00000").toPath()))
			sum += Double.parseDouble(line);
		assertEquals(3, sum, 1e-9);
	}

	@Test
	public void lineWithOneNumberFailsTheJob() throws Exception {
		assertNotEquals(0, run("1 2\n3\n"));
	}
}
