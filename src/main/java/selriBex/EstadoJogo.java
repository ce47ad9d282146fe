package selriBex;

import rede.Lance;

/**
 * What Mesa shows after each change: the last move and the status line.
 */
public class EstadoJogo {
	private Lance lance;
	private String mensagem;

	public EstadoJogo(Lance lance, String mensagem) {
		this.lance = lance;
		this.mensagem = mensagem;
	}

	public Lance informarLance() {
		return lance;
	}

	public String informarMensagem() {
		return mensagem;
	}
}
