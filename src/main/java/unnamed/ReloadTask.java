/*
 * Runs a reload by fetching from the args' source and passing the result, with its key, to the
 * args' listener.
 */
package unnamed;

class ReloadTask implements Runnable {
	final LoadArgs args;

	ReloadTask(LoadArgs args) {
		this.args = args;
	}

	@Override
	public void run() {
		args.listener.onLoaded(args.key, args.source.get());
	}
}
