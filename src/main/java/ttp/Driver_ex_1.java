/*
 * Builds and runs one MapReduce job named "triangles" from an input path, an output path and a
 * partition count, which is stored in the configuration under "partitions". Map_ex_1 emits Text
 * keys with IntPair values and Red_ex_1 writes Text keys with double values.
 */
package ttp;

import org.apache.hadoop.conf.Configured;
import org.apache.hadoop.examples.SecondarySort;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.DoubleWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Job;
import org.apache.hadoop.mapreduce.lib.input.FileInputFormat;
import org.apache.hadoop.mapreduce.lib.output.FileOutputFormat;
import org.apache.hadoop.util.Tool;
import org.apache.hadoop.util.ToolRunner;

/**
 * 
 * Driver runs Map_ex_1 and Red_ex_1 as one job
 * 
 */

public class Driver_ex_1 extends Configured implements Tool {
	public static void main(String[] args) throws Exception {
		System.exit(ToolRunner.run(new Driver_ex_1(), args));
	}

	@Override
	public int run(String[] args) throws Exception {
		if (args.length != 3) {
			System.err.println("usage: Driver_ex_1 <input> <output> <partitions>");
			// Exit code 2 marks bad usage, apart from 1 for a failed job.
			return 2;
		}
		// This must come before Job.getInstance, which copies the configuration. A non-numeric
		// count throws here.
		getConf().setInt("partitions", Integer.parseInt(args[2]));
		Job job = Job.getInstance(getConf(), "triangles");
		job.setJarByClass(Driver_ex_1.class);
		job.setMapperClass(Map_ex_1.class);
		job.setReducerClass(Red_ex_1.class);
		job.setMapOutputKeyClass(Text.class);
		job.setMapOutputValueClass(SecondarySort.IntPair.class);
		job.setOutputKeyClass(Text.class);
		job.setOutputValueClass(DoubleWritable.class);
		FileInputFormat.addInputPath(job, new Path(args[0]));
		FileOutputFormat.setOutputPath(job, new Path(args[1]));
		// Passing true prints job progress while this call blocks until the job ends.
		return job.waitForCompletion(true) ? 0 : 1;
	}
}
