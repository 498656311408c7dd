/*
 * Builds, for one reduce key, a graph from the edges the mapper sent to that key, then writes the
 * triangle count that myGraph gives for the partition count p, with a null output key.
 */
package ttp;

import java.io.IOException;
import java.util.Iterator;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.examples.SecondarySort;
import org.apache.hadoop.io.DoubleWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Reducer;

/**
 * 
 * Reducer counts number of triangles for each reduce key
 * 
 */

public class Red_ex_1 extends Reducer<Text, SecondarySort.IntPair, Text, DoubleWritable> {

	@Override
	public void reduce(Text _key, Iterable<SecondarySort.IntPair> values, Context context) throws IOException, InterruptedException {		
		// Turns on assertions for classes that the system class loader loads after this point.
		ClassLoader.getSystemClassLoader().setDefaultAssertionStatus(true);
		Iterator<SecondarySort.IntPair> it = values.iterator();
		myGraph g = new myGraph();
		Configuration conf = context.getConfiguration();
        int p = conf.getInt("partitions", -1);    
		while (it.hasNext()) {
			SecondarySort.IntPair ip = it.next();
			g.addEdge(ip.getFirst(), ip.getSecond());
		}
		// p is passed on as read, so an unset setting arrives as -1.
		context.write(null, new DoubleWritable(g.countTrianglesCompFor(p)));		
	}
}
