package ttp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Undirected graph that counts its triangles by the compact-forward method
 * 
 */

public class myGraph {
	private final Map<Integer, Set<Integer>> adj = new HashMap<>();

	public void addEdge(int u, int v) {
		adj.computeIfAbsent(u, x -> new HashSet<>()).add(v);
		adj.computeIfAbsent(v, x -> new HashSet<>()).add(u);
	}

	// rank by degree, ties by id
	private boolean above(int a, int b) {
		int da = adj.get(a).size(), db = adj.get(b).size();
		return da != db ? da > db : a > b;
	}

	// Each triangle counts once, at its lowest ranked edge. A triangle inside one partition
	// reaches all p-1 pair keys of that partition, so it adds 1/(p-1) to each.
	public double countTrianglesCompFor(int p) {
		double count = 0;
		for (int u : adj.keySet())
			for (int v : adj.get(u))
				if (above(v, u))
					for (int w : adj.get(u))
						if (above(w, v) && adj.get(v).contains(w))
							count += (u % p == v % p && v % p == w % p) ? 1.0 / (p - 1) : 1;
		return count;
	}
}
