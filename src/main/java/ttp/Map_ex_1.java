/*
 * Reads each input line "u v" as an edge, keeps it only when u < v, and copies it to every reduce
 * key whose partitions hold both endpoints. A node's partition is node % p, with p taken from the
 * "partitions" setting. Pair keys "i,j,-1" get edges inside or between partitions i and j. Triple
 * keys "i,j,k" get edges that join two different partitions among i, j and k.
 */
package ttp;

import java.io.IOException;
import java.util.StringTokenizer;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.examples.SecondarySort;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Mapper;

/**
 * 
 * Mapper reads in edges and copies edges for several reducers
 * 
 */

public class Map_ex_1 extends Mapper<LongWritable, Text, Text, SecondarySort.IntPair> {
    @Override
    public void map(LongWritable key, Text value, Context context) throws IOException, InterruptedException {
    	String line = value.toString(); // edge
        SecondarySort.IntPair valueOut = new SecondarySort.IntPair();
        int u = 0, v = 0;
        StringTokenizer tokenizer = new StringTokenizer(line);
        // A blank line leaves u and v at 0, so the u < v test below drops it; a line with a single
        // token throws instead.
        if (tokenizer.hasMoreTokens()) {
            u = Integer.parseInt(tokenizer.nextToken());
            if (tokenizer.hasMoreTokens())
            	v = Integer.parseInt(tokenizer.nextToken());
            else 
            	throw new RuntimeException("invalid edge line " + line );
        }
        
        // ensure deterministic edge order 
    	if (!(u < v)) {
    		// Edges with u >= v, self-loops included, stop here, so each edge is sent from one
    		// direction only.
    		return;
    	}
        
        Configuration conf = context.getConfiguration();
        // If "partitions" is unset, p is -1, the loops below never run and the edge is dropped.
        int p = conf.getInt("partitions", -1);        
        
        // send edge to proper reducers
    	for (int i = 0; i < p-1; i++) {
    		for (int j = i+1; j < p; j++) {
    			// The last two clauses send an edge inside one partition to every pair that holds
    			// that partition; e.g. p=3, u=0, v=3 goes to keys 0,1,-1 and 0,2,-1.
    			if (i == (u % p) && (v % p) == j || 
    					i == (v % p) && (u % p) == j || 
    					(i == (v % p) && (u % p) == i) || 
    					j == (v % p) && (u % p) == j) {
    				valueOut.set(u, v);
		            context.write(new Text(i + "," + j +",-1"), valueOut); // i<j
		        }	    			
    			
        		// Triples are built only for edges between different partitions, and need j < p-1
        		// so that some k > j exists; e.g. p=3, u=1, v=5 (partitions 1 and 2) reaches key
        		// 0,1,2 through k == v%p and u%p == j.
        		if (!(u%p == v%p) && (j < p-1)) {
	    			for (int k = j+1; k < p; k++)
	    				if ((u % p) == i && (v % p) == k || 
	    					(v % p) == i && (u % p) == k || 
	    					(i == (u % p) && (v % p) == j) || 
	    					(i == (v % p) && (u % p) == j) || 
	    					k == (u % p) && (v % p) == j || 
	    					k == (v % p) && (u % p) == j) {
    						valueOut.set(u, v);
				            context.write(new Text(i + "," + j +"," + k), valueOut); // i<j<k
		        	}
    			}
    		}
    	}
    }
}
