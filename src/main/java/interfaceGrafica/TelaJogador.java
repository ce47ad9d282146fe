/*
 * Main Swing window of the card game, kept as a single instance. Its constructor builds the
 * AtorJogador, which owns the Mesa, and keeps that Mesa so it can draw both players' hands. Every
 * menu item and button reports to actionPerformed, which routes each click to a method that calls
 * AtorJogador. That method then either shows the returned notification in a dialog or refreshes
 * the status label from the current EstadoJogo. The opponent's cards are drawn face down unless
 * virarCarta is set through virarCartas.
 */
package interfaceGrafica;

import selriBex.Carta;
import selriBex.EstadoJogo;
import selriBex.Jogador;
import selriBex.Mesa;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class TelaJogador extends JFrame implements ActionListener {
	private static final long serialVersionUID = 2926316508726560464L;
	protected AtorJogador jogo;
	protected Mesa mesa;
	protected static TelaJogador instancia;
	/**
	 * These arrays hold the labels of the most recently drawn hands, so each hand must hold at
	 * most eight cards to fit.
	 */
	protected JLabel[] labelCartas = new JLabel[8];
	protected JLabel[] enemyLabelCartas = new JLabel[8];
	protected JPanel panel;
	protected JPanel myCarts;
	protected JPanel enemyCarts;
	protected JButton passar;
	protected JButton pescar;
	protected JButton bater;
	protected JLabel labelMyCarts;
	protected JLabel labelEnemyCarts;
	protected Container container;
	protected JMenuItem jmiDesconectar;
	protected JMenuItem jmiIniciarPartida;
	protected JMenuItem jmiConectar;
	protected JLabel labelMensagem = null;
	/**
	 * When true, the opponent's cards are shown face up; limparCartas resets it to false.
	 */
	protected boolean virarCarta = false;

	private TelaJogador() {
		super("31");
		jogo = new AtorJogador(this);
		mesa = jogo.getMesa();
		virarCarta = false;
		iniciarComponentes();
	}

	public static TelaJogador getInstancia() {
		if (instancia == null)
			instancia = new TelaJogador();
		return instancia;
	}

	/**
	 * Lays out one GridBagLayout column: row 0 holds the three action buttons, row 1 the status
	 * message, rows 2 and 4 the hand captions, and rows 3 and 5 the panels that
	 * atualizarTelaJogador fills with card images.
	 */
	private void iniciarComponentes() {
		JMenu menuJogo;

		container = getContentPane();
		container.setLayout(new GridBagLayout());
		setSize(600, 400);
		GridBagConstraints c = new GridBagConstraints();

		JMenuBar menuBar = new JMenuBar();
		container.setBounds(600, 400, 0, 0);

		labelMensagem = new JLabel("Aguardando o inicio");
		labelMensagem.setFont(new Font("Serif", Font.PLAIN, 20));
		c.gridy = 1;
		container.add(labelMensagem, c);

		menuJogo = new JMenu("Jogo");
		menuBar.add(menuJogo);
		setJMenuBar(menuBar);

		jmiConectar = new JMenuItem("conectar");
		menuJogo.add(jmiConectar);
		jmiConectar.addActionListener(this);

		jmiIniciarPartida = new JMenuItem("iniciar partida");
		menuJogo.add(jmiIniciarPartida);
		jmiIniciarPartida.addActionListener(this);

		jmiDesconectar = new JMenuItem("desconectar");
		menuJogo.add(jmiDesconectar);
		jmiDesconectar.addActionListener(this);

		panel = new JPanel();

		passar = new JButton("Passar a Vez");
		passar.setPreferredSize(new Dimension(180, 30));
		passar.setFont(new Font("Arial", Font.PLAIN, 20));
		panel.add(passar, c);
		passar.addActionListener(this);

		pescar = new JButton("Pescar Carta");
		pescar.setPreferredSize(new Dimension(180, 30));
		pescar.setFont(new Font("Arial", Font.PLAIN, 20));
		panel.add(pescar, c);
		pescar.addActionListener(this);

		bater = new JButton("Bater");
		bater.setPreferredSize(new Dimension(180, 30));
		bater.setFont(new Font("Arial", Font.PLAIN, 20));
		panel.add(bater, c);

		bater.addActionListener(this);

		c.gridy = 0;
		c.gridx = 0;
		panel.setLayout(new FlowLayout());
		container.add(panel, c);

		container.setBounds(0, 0, 0, 0);

		labelMyCarts = new JLabel("Suas cartas: ");
		labelMyCarts.setFont(new Font("Serif", Font.PLAIN, 30));
		c.gridy = 2;
		container.add(labelMyCarts, c);

		labelEnemyCarts = new JLabel("Cartas do adversário: ");
		labelEnemyCarts.setFont(new Font("Serif", Font.PLAIN, 30));
		c.gridy = 4;
		container.add(labelEnemyCarts, c);

		myCarts = new JPanel();
		c.gridy = 3;
		c.weighty = 0.2;
		container.add(myCarts, c);

		enemyCarts = new JPanel();
		c.gridy = 5;
		c.weighty = 0.2;
		container.add(enemyCarts, c);

	}

	public void ligar() {
		this.setVisible(true);
	}

	/**
	 * Compares the event source with each stored component, so every menu item and button must be
	 * registered with this listener and kept in its field.
	 */
	public void actionPerformed(ActionEvent l) {

		if (l.getSource() == jmiConectar) {
			conectar();
		}

		else if (l.getSource() == jmiIniciarPartida)
			iniciarPartida();

		else if (l.getSource() == jmiDesconectar) {
			desconectar();
		}

		else if (l.getSource() == bater)
			bater();

		else if (l.getSource() == passar)
			pularTurno();

		else if (l.getSource() == pescar)
			pescarCarta();
	}

	public String obterIdJogador() {
		String idJogador = "jogador";

		// Returns null if the dialog is cancelled, and that null is passed on as the player name.
		idJogador = JOptionPane.showInputDialog(this, "Insira o nome do jogador");
		return idJogador;
	}

	public String obterIdServidor() {
		String idServidor = "localhost";

		idServidor = JOptionPane.showInputDialog(this, "Insira o endereço do servidor", idServidor);
		return idServidor;
	}

	public void conectar() {
		jogo.conectar();
	}

	public void desconectar() {
		boolean atualizarJogo;

		// The status is refreshed only when disconnecting also closed a running match.
		atualizarJogo = jogo.desconectar();
		if (atualizarJogo)
			exibirEstado();
	}

	public void iniciarPartida() {
		boolean atualizarJogo;

		atualizarJogo = jogo.iniciarPartida();
		if (atualizarJogo) {
			exibirEstado();
		}
	}

	private void pescarCarta() {
		String notificacao;

		notificacao = jogo.pescarCarta();
		// An empty notification leads to a status refresh; any other text is shown in a dialog.
		// pularTurno and bater do the same.
		if (notificacao != "")
			notificar(notificacao);
		else
			exibirEstado();
	}

	private JLabel addEnemyCard(Carta carta) {

		JLabel enemyNovaCarta = new JLabel();
		// The card back is loaded by default and is replaced by the card's own image, named from
		// getReference, only while virarCarta is true.
		ImageIcon enemyImagemCarta = new ImageIcon(
				getClass().getResource("/baralho/back.png"));

		if (virarCarta)
			enemyImagemCarta = new ImageIcon(getClass()
					.getResource("/baralho/" + carta.getReference() + ".png"));

		enemyNovaCarta.setIcon(enemyImagemCarta);

		return enemyNovaCarta;
	}

	private JLabel addMyCard(Carta carta) {

		JLabel novaCarta = new JLabel();
		ImageIcon imagemCarta = new ImageIcon(getClass()
				.getResource("/baralho/" + carta.getReference() + ".png"));
		novaCarta.setIcon(imagemCarta);

		return novaCarta;
	}

	public void virarCartas(boolean virar) {
		virarCarta = virar;
		atualizarTelaJogador();
	}

	/**
	 * Empties both card panels without repainting, and turns the opponent's cards face down again.
	 */
	public void limparCartas() {
		myCarts.removeAll();
		enemyCarts.removeAll();
		virarCarta = false;
	}

	/**
	 * Rebuilds both hand panels from the Mesa's players on every call, then repaints and validates
	 * the container so the new labels are laid out.
	 */
	public void atualizarTelaJogador() {
		Jogador jogadorLocal = mesa.getJogadorLocal();
		Jogador jogadorRemoto = mesa.getJogadorRemoto();
		List<Carta> maoLocal = jogadorLocal.getMao();
		List<Carta> maoRemoto = jogadorRemoto.getMao();

		myCarts.removeAll();
		for (int i = 0; i < maoLocal.size(); i++) {
			labelCartas[i] = addMyCard(maoLocal.get(i));
			myCarts.add(labelCartas[i]);
		}

		enemyCarts.removeAll();
		for (int i = 0; i < maoRemoto.size(); i++) {
			enemyLabelCartas[i] = addEnemyCard(maoRemoto.get(i));
			enemyCarts.add(enemyLabelCartas[i]);
		}

		container.repaint();
		container.validate();

	}

	private void pularTurno() {
		String notificacao;

		notificacao = jogo.pularTurno();
		if (notificacao != "")
			notificar(notificacao);
		else
			exibirEstado();
	}

	private void bater() {
		String notificacao;

		notificacao = jogo.bater();
		if (notificacao != "")
			notificar(notificacao);
		else
			exibirEstado();
	}

	public void notificar(String notificacao) {
		// A null parent places the dialog relative to a default frame rather than this window.
		JOptionPane.showMessageDialog(null, notificacao);
	}

	private void exibirMensagem(String mensagem) {
		labelMensagem.setText(mensagem);
	}

	public void exibirEstado() {
		EstadoJogo estado;

		// The status label shows the message of the current EstadoJogo, taken from the Mesa
		// through AtorJogador.
		estado = jogo.informarEstado();
		exibirMensagem(estado.informarMensagem());
	}
}
